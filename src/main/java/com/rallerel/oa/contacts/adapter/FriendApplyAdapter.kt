/*
 * Binds rows of friend applications. Each row shows the applicant's nickname and remark, queues a
 * rounded avatar load keyed by their userId, and switches between a look view and a status label
 * by application state. State "1" shows the look view and hides the status label. Any other state
 * shows the status label instead, filled with the pass text for "2" and left blank otherwise.
 */
package com.rallerel.oa.contacts.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.model.Data

/**
 * 类描述:  新的好友
 */
class FriendApplyAdapter :
    MgBaseRecyclerViewAdapter<Data, MgBaseViewHolder>(R.layout.layout_friend_apply_list_item) {

    override fun convert(holder: MgBaseViewHolder, item: Data) {
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_remark, item.remark)

        val iconUrl = Util.getAvatarUrl(item.userId)
        val photo = holder.getView<ImageView>(R.id.iv_photo)

        val imageLoader = Coil.imageLoader(photo.context)
        val request = ImageRequest.Builder(photo.context)
            .data(iconUrl)
            .target(photo)
            .error(R.drawable.default_head_icon)
            .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            .build()
        // The load runs after convert returns, and a failed URL falls back to the default head
        // icon.
        imageLoader.enqueue(request)

        if (item.state == "1") {
            holder.setVisible(R.id.tv_look, true)
            holder.setGone(R.id.tv_status, true)
            // The hidden status is also cleared, so a recycled row does not keep an earlier status
            // string.
            holder.setText(R.id.tv_status, "")
        } else {
            holder.setGone(R.id.tv_look, true)
            holder.setVisible(R.id.tv_status, true)
            val status = when (item.state) {
                "2" -> getString(R.string.contacts_apply_pass)

                else -> ""
            }
            holder.setText(R.id.tv_status, status)
        }
    }
}
