/*
 * Binds one RoomMember per selection row: it loads the avatar for item.userId asynchronously
 * through Coil, with the default head icon as placeholder and error image and corners rounded by
 * 10 pixels, then fills in name, position and checkbox.
 */
package com.rallerel.oa.im.rtc.adapter

import android.widget.CheckBox
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.room.RoomMember

class RTCSelectMemAdapter(layoutId: Int, list: MutableList<RoomMember>) :
    MgBaseRecyclerViewAdapter<RoomMember, MgBaseViewHolder>(layoutId, list) {

    override fun convert(holder: MgBaseViewHolder, item: RoomMember) {
        val avatar = holder.getView<ImageView>(R.id.avatar)
        val url = Util.getAvatarUrl(item.userId)
        avatar.context.imageLoader.enqueue(
            ImageRequest.Builder(avatar.context)
                .data(url)
                .placeholder(R.drawable.default_head_icon)
                .error(R.drawable.default_head_icon)
                .transformations(RoundedCornersTransformation(10F))
                .target(avatar).build()
        )
        holder.setText(R.id.tv_name, item.userName)
        holder.setText(R.id.tv_job, item.position)
        // Set on every bind, so a recycled row shows this item's isNativeChecked value and not the
        // state left by the row bound before it.
        holder.getView<CheckBox>(R.id.cb_chat).isChecked = item.isNativeChecked
    }

}
