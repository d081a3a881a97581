/*
 * Binds an indexed list of FriendList entries. An index label is shown only at the start of each
 * run of equal index values, and the divider is hidden under the last row. Each row also shows the
 * nickname and a rounded avatar that Coil loads from the user ID.
 */
package com.rallerel.oa.contacts.adapter

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.contacts.R

/**
 * @description 部门component的adapter
 */
class EnterpriseSelectContactsAdapter : MgBaseRecyclerViewAdapter<FriendList, MgBaseViewHolder>(R.layout.layout_enter_prise_contacts_user_item) {

    override fun convert(holder: MgBaseViewHolder, item: FriendList) {
        // Subtracts the header's child count so the position indexes data; with no header it
        // subtracts 0.
        val currentPosition = holder.bindingAdapterPosition - (headerLayout?.childCount ?: 0)
        val lastPosition = currentPosition -1
        val isLastExist = lastPosition >= 0 && lastPosition < data.size
        // 首项或索引与上一项不同时显示索引
        if (currentPosition == 0 || isLastExist && data[lastPosition].index != item.index) {
            holder.setVisible(R.id.tv_index, true)
        } else {
            holder.setGone(R.id.tv_index, true)
        }
        // Only the row at the last data index loses its bottom divider.
        holder.setGone(R.id.bottom_line, currentPosition == data.size - 1)
        holder.setText(R.id.tv_index, item.index)
        holder.setText(R.id.tv_name, item.nickname)
        val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)

        val url = Util.getAvatarUrl(item.userId)
        val imageLoader = Coil.imageLoader(ivPhoto.context)
        val request = ImageRequest.Builder(ivPhoto.context)
            .data(url)
            .target(ivPhoto)
            .placeholder(R.drawable.default_head_icon)
            .error(R.drawable.default_head_icon)
            .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            .build()
        imageLoader.enqueue(request)
    }
}
