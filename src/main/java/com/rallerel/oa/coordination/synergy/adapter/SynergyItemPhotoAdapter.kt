/*
 * Shows attachment photos in a grid, plus an optional add tile marked by isShowAdd. Real photos
 * load from view_url, falling back to url, with rounded corners. The add tile loads a local
 * drawable and never offers delete.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel

class SynergyItemPhotoAdapter :
    MgBaseRecyclerViewAdapter<SynergyAttachmentListModel, MgBaseViewHolder>(R.layout.layout_photo_item) {
    var isEdit: Boolean = true

    override fun convert(holder: MgBaseViewHolder, item: SynergyAttachmentListModel) {
        // Each branch loads into iv_photo and sets iv_del. A recycled holder can switch between a
        // photo and the add tile, so both must be set.
        if (!item.isShowAdd) {
            val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
            Coil.imageLoader(ivPhoto.context).enqueue(
                ImageRequest.Builder(ivPhoto.context)
                    .data(FileUriUtils.replaceUrl(if (TextUtils.isEmpty(item.view_url)) item.url else item.view_url))
                    .target(ivPhoto)
                    .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                    .build()
            )
            // Delete shows only for real photos in edit mode.
            holder.setVisible(R.id.iv_del, isEdit)
        } else {
            val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
            Coil.imageLoader(ivPhoto.context).enqueue(
                ImageRequest.Builder(ivPhoto.context)
                    .data(R.drawable.coordination_add_layer_list)
                    .target(ivPhoto)
                    .build()
            )
            holder.setVisible(R.id.iv_del, false)
        }
    }
}
