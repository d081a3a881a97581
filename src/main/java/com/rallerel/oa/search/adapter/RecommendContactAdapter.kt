/*
 * Binds a list of PersonList entries into rows of a caller-chosen layout, showing each person's
 * name and an avatar that loads asynchronously.
 */
package com.rallerel.oa.search.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.conatcts_api.model.PersonList

/**
 * The caller supplies the layout id, so that layout must contain views with the ids tvName and
 * ivAvatar; the initial data may be null.
 */
class RecommendContactAdapter(@LayoutRes layoutResId : Int, data : MutableList<PersonList>? = null):MgBaseRecyclerViewAdapter<PersonList,MgBaseViewHolder>(layoutResId,data) {
    override fun convert(holder: MgBaseViewHolder, item: PersonList) {
        holder.setText(R.id.tvName,item.name)
        val avatarImageView = holder.getView<ImageView>(R.id.ivAvatar)
        val avatarUrl = Util.getAvatarUrl(item.id)
        // The avatar URL is built from the person id. The default head icon shows while the image
        // loads and replaces a failed load, with corners rounded by the dp_10 dimension.
        avatarImageView.context.imageLoader.enqueue(
            ImageRequest.Builder(avatarImageView.context).apply {
                data(avatarUrl)
                target(avatarImageView)
                error(R.drawable.default_head_icon)
                placeholder(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            }.build()
        )
    }
}
