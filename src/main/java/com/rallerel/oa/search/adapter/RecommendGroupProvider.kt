/*
 * Renders a recommended group row from search data. When the wrapped item is a Friend, it shows
 * the group name with its member count and loads the room avatar. Any other payload leaves the row
 * unbound.
 */
package com.rallerel.oa.search.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.search.entity.SearchResultData

class RecommendGroupProvider : BaseSearchItemProvider<SearchResultData>() {
    /**
     * View type 7 differs from the types of the other search providers here (0, 1, 2, 4 and 5),
     * which is how the multi-type adapter picks this provider.
     */
    override val itemViewType: Int get() {
        return 7
    }

    override val layoutId: Int get() {
        return R.layout.item_search_recommend_group
    }

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val realItem = item.data
        if (realItem is Friend) {
            // A non-empty remark name is preferred over the nickname. For example, remark "Team"
            // with 12 members shows "Team(12)", with no keyword highlighting.
            val groupName = if (!TextUtils.isEmpty(realItem.remarkName)) realItem.remarkName else realItem.nickName
            helper.setText(R.id.tvGroupName, "$groupName(${realItem.roomMemberCount})")
            val avatarImageView = helper.getView<ImageView>(R.id.ivGroupAvatar)
            val avatarUrl = Util.getRoomAvatarUrl(realItem.userId)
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
}
