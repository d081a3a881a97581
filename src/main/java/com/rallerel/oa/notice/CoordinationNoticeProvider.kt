/*
 * Extends the shared row binding by loading the sender's avatar into the avatar view with Coil.
 * The default head icon shows while the image loads and when it fails, and the image gets rounded
 * corners.
 */
package com.rallerel.oa.notice

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension

/**
 * 协同消息
 */
class CoordinationNoticeProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseNoticeProvider() {

    override fun convert(helper: BaseViewHolder, item: MsgNoticeEntity.NoticeItem) {
        super.convert(helper, item)

        // Layouts without an avatar view skip the image load instead of failing.
        helper.getViewOrNull<ImageView>(R.id.avatar)?.let {
            val imageUrl = Util.getAvatarUrl(item.sender_id)
            // The URL comes from sender_id, and the request targets the view, so the image lands
            // there once it has loaded.
            Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context)
                .data(imageUrl)
                .target(it)
                .apply {
                    placeholder(R.drawable.default_head_icon)
                    error(R.drawable.default_head_icon)
                    // The corner radius comes from the dp_25 dimension.
                    transformations(RoundedCornersTransformation(R.dimen.dp_25.getDimension()))
                }
                .build())
        }
    }

}
