/*
 * Shows one avatar per RoomMember using only its userId: each bind enqueues an asynchronous Coil
 * request for the derived URL into v_avatar, with the default head icon as placeholder and error
 * image and corners rounded by 10 pixels.
 */
package com.rallerel.oa.im.rtc.adapter

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.room.RoomMember

class SelectMemAdapter(layoutId: Int, list: MutableList<RoomMember>) :
    MgBaseRecyclerViewAdapter<RoomMember, MgBaseViewHolder>(layoutId, list) {

    /**
     * Unlike RTCSelectMemAdapter, the member's name, position and checked state are not shown
     * here.
     */
    override fun convert(holder: MgBaseViewHolder, item: RoomMember) {
        holder.getView<ImageView>(R.id.v_avatar).let {
            val url = Util.getAvatarUrl(item.userId)
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(url)
                    .placeholder(R.drawable.default_head_icon)
                    .error(R.drawable.default_head_icon)
                    .transformations(RoundedCornersTransformation(10F))
                    .target(it).build()
            )
        }
    }
}
