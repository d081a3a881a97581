/*
 * Shows one avatar per plain user id string: each bind enqueues a Coil request for the URL from
 * Util.getAvatarUrl into v_avatar, with the default head icon while loading or on failure and
 * 10-pixel rounded corners.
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

class RTCWaitMemAdapter(layoutId: Int, list: MutableList<String>) :
    MgBaseRecyclerViewAdapter<String, MgBaseViewHolder>(layoutId, list) {

    /**
     * Only the avatar is bound; the id itself is never shown as text.
     */
    override fun convert(holder: MgBaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.v_avatar).let {
            val url = Util.getAvatarUrl(item)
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
