/*
 * Binds a list of friends, each row showing one name and a rounded avatar. The layout resource and
 * any initial list come from the caller.
 */
package com.rallerel.oa.contacts.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.contacts.R
import com.rallerel.oa.imlib.bean.chat.Friend

class UserGroupAdapter(layoutResId: Int, data: MutableList<Friend>? = null) :
    MgBaseRecyclerViewAdapter<Friend, MgBaseViewHolder>(layoutResId, data) {
    override fun convert(holder: MgBaseViewHolder, item: Friend) {

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to nickName.
        val userName = if (TextUtils.isEmpty(item.remarkName)){
            item.nickName
        }else{
            item.remarkName
        }

        holder.setText(R.id.tvGroupName, "$userName")

        // The avatar URL comes from the room-avatar helper applied to the friend's userId, with
        // the default head icon as placeholder and error image.
        val iconUrl = Util.getRoomAvatarUrl(item.userId)
        val ivGroupAvatar = holder.getView<ImageView>(R.id.ivGroupAvatar)

        val imageLoader = Coil.imageLoader(ivGroupAvatar.context)
        val request = ImageRequest.Builder(ivGroupAvatar.context)
            .data(iconUrl)
            .target(ivGroupAvatar)
            .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            .error(R.drawable.default_head_icon)
            .placeholder(R.drawable.default_head_icon)
            .build()
        imageLoader.enqueue(request)
    }
}
