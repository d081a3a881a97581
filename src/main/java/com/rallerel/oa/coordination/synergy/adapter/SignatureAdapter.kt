/*
 * Lists attachment entries with name, formatted size and a type icon. A single optional callback
 * receives the tapped row's item.
 */
package com.rallerel.oa.coordination.synergy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.imlib.db.utils.XFileUtils

class SignatureAdapter(list: MutableList<AttachmentListBean>) :
    BaseQuickAdapter<AttachmentListBean, MgBaseViewHolder>(R.layout.item_signature, list) {
    private var onItemClick: ((AttachmentListBean) -> Unit)? = null

    /**
     * This can be called before or after rows are bound. Each click reads the field at tap time,
     * so the newest callback wins.
     */
    fun setItemClickListener(itemClick: (AttachmentListBean) -> Unit) {
        this.onItemClick = itemClick
    }

    override fun convert(holder: MgBaseViewHolder, item: AttachmentListBean) {
        holder.setText(R.id.title, item.name)
        holder.setText(R.id.desc, XFileUtils.fromatSize(item.size))
        holder.setImageResource(R.id.image, XFileUtils.getFileResBySuffix(item.ext))
        // The listener is replaced on every bind so a recycled row reports its current item. With
        // no callback set, a tap does nothing.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }
}
