/*
 * Binds attachment entries to list rows, showing the name, the formatted size and an icon chosen
 * from the extension, and forwards taps on each row's preview view to one callback set through
 * setOnAndPreviewListener.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.imlib.db.utils.XFileUtils

class UploadAttachmentAdapter(list: MutableList<AttachmentListBean>?) :
    BaseQuickAdapter<AttachmentListBean, MgBaseViewHolder>(R.layout.item_upload_attachment, list) {

    private var previewClick: ((AttachmentListBean) -> Unit)? = null

    fun setOnAndPreviewListener(previewClick: (AttachmentListBean) -> Unit) {
        this.previewClick = previewClick
    }

    override fun convert(holder: MgBaseViewHolder, item: AttachmentListBean) {
        holder.setText(R.id.title, item.name)
            .setText(R.id.desc, XFileUtils.fromatSize(item.size))
            .setImageResource(R.id.image, XFileUtils.getFileResBySuffix(item.ext))
            .getView<View>(R.id.preview)
            .setOnClickListener {
                // Taps do nothing until a listener is registered, and each new registration
                // replaces the callback for rows bound earlier, since the field is read at click
                // time.
                previewClick?.invoke(item)
            }
    }
}
