/*
 * Lists attachments with a type icon, name and readable size. A delete icon appears only in edit
 * mode.
 */
package com.rallerel.oa.coordination.synergy.adapter

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel
import com.rallerel.oa.imlib.db.utils.XFileUtils

class SynergyItemFileAdapter :
    MgBaseRecyclerViewAdapter<SynergyAttachmentListModel, MgBaseViewHolder>(R.layout.layout_synergy_item_file) {
    var isEdit: Boolean = true

    override fun convert(holder: MgBaseViewHolder, item: SynergyAttachmentListModel) {
        holder.setImageResource(R.id.iv_file, XFileUtils.getFileResBySuffix(item.ext))
        holder.setText(R.id.tv_title, item.name)
        // A null size is shown as zero, formatted by XFileUtils.fromatSize.
        holder.setText(R.id.tv_content, XFileUtils.fromatSize(item.size?.toLong() ?: 0L))
        holder.setGone(R.id.iv_delete, !isEdit)
    }
}
