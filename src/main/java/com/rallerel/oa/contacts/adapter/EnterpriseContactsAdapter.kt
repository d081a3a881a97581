/*
 * Binds a list of FriendList entries, each showing a nickname, a company name and a rounded avatar
 * that Coil loads from the user ID. When adapterMode is 1, every row also shows a selection frame,
 * and its icon follows the item's isSelected flag.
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
class EnterpriseContactsAdapter(
    // 1：选择模式，显示选中框
    var adapterMode: Int = 0,
) :
    MgBaseRecyclerViewAdapter<FriendList, MgBaseViewHolder>(R.layout.layout_enterprise_contacts_item) {

    override fun convert(holder: MgBaseViewHolder, item: FriendList) {
        // Any mode other than 1 hides the frame. The visibility is set on every bind because rows
        // are recycled, so a reused view never keeps the visibility of its earlier item.
        if (adapterMode == 1) {
            holder.setGone(R.id.flSelected, false)
        } else {
            holder.setGone(R.id.flSelected, true)
        }
        // The icon is set even while the frame is hidden, so after switching to mode 1 and
        // rebinding, the current selection shows.
        holder.setImageResource(
            R.id.ivSelected,
            if (item.isSelected) R.mipmap.contacts_icon_selected else R.mipmap.contacts_icon_unselected
        )
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_company, item.companyName)
        val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
        // The avatar URL is built from userId, with the same placeholder and error drawable as the
        // other contact adapters.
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
