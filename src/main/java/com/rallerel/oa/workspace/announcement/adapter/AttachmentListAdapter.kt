/*
 * Binds each attachment to a row with its name, a formatted size and an icon chosen from its file
 * extension, and forwards taps on the row's preview and download views to callbacks the owner
 * registers.
 */
package com.rallerel.oa.workspace.announcement.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.imlib.db.utils.XFileUtils

//附件
class AttachmentListAdapter(list: MutableList<AttachmentListBean>) : BaseQuickAdapter<AttachmentListBean, MgBaseViewHolder>(R.layout.item_attachment, list) {
    /**
     * Stays null until setOnDownloadListener is called; download taps before that do nothing
     * because of the safe call.
     */
    private var downloadClick: ((AttachmentListBean) -> Unit)? = null
    fun setOnDownloadListener(downloadClick: (AttachmentListBean) -> Unit) {
        this.downloadClick = downloadClick
    }

    /**
     * Same rule for preview taps: nothing happens until a listener is set.
     */
    private var previewClick: ((AttachmentListBean) -> Unit)? = null
    fun setOnAndPreviewListener(previewClick: (AttachmentListBean) -> Unit) {
        this.previewClick = previewClick
    }

    override fun convert(holder: MgBaseViewHolder, item: AttachmentListBean) {
        holder.setText(R.id.title, item.name)
        holder.setText(R.id.desc, XFileUtils.fromatSize(item.size))
        holder.setImageResource(R.id.image, XFileUtils.getFileResBySuffix(item.ext))
        holder.getView<View>(R.id.preview).setOnClickListener {
            previewClick?.invoke(item)
        }
        holder.getView<View>(R.id.download).setOnClickListener {
            downloadClick?.invoke(item)
        }
    }


}
