/*
 * Renders a chat message search hit of view type 0 from a Friend payload. It shows the matched
 * content processed with the keyword, the conversation name, a relative send time and an avatar. A
 * roomFlag equal to 1 marks a group conversation, which changes both the name format and where the
 * avatar URL comes from.
 */
package com.rallerel.oa.search.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.search.entity.SearchResultData

class SearchMessageItemProvider : BaseSearchItemProvider<SearchResultData>() {

    override val itemViewType = 0
    override val layoutId = R.layout.layout_search_result_message

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val realItem = item.data
        if (realItem is Friend) {
            helper.setText(R.id.tvMatchContent,
                SearchResultData.getHighLightText(realItem.content, getSearchKeyword()))
            // A non-empty remark name wins, otherwise the nickname is used. Group names get the
            // member count, for example "Ops(5)", while single chats show the bare name.
            val rawName = if (TextUtils.isEmpty(realItem.remarkName)) realItem.nickName else realItem.remarkName
            helper.setText(R.id.tv_name,
                if (realItem.roomFlag == 1) "$rawName(${realItem.roomMemberCount})" else rawName)
            // TimeUtils turns timeSend into a relative description, using the provider's context.
            helper.setText(R.id.tvTimeStamp, TimeUtils.getFriendlyTimeDesc(context, realItem.timeSend))
            renderHeadView(helper.getView(R.id.iv_photo), realItem)
        }
    }

    private fun renderHeadView(iv: ImageView, realItem: Friend) {
        val isGroup = realItem.roomFlag == 1
        val userId = realItem.userId
        // Group avatars use the room URL and single chats use the personal URL; both are keyed by
        // userId.
        var url = if (isGroup) Util.getRoomAvatarUrl(userId) else Util.getAvatarUrl(userId)
        iv.context.imageLoader.enqueue(
            ImageRequest.Builder(iv.context).apply {
                data(url)
                target(iv)
                error(R.drawable.default_head_icon)
                placeholder(R.drawable.default_head_icon)
                transformations(
                    RoundedCornersTransformation(
                        AppUtils.getContext().getResources().getDimension(R.dimen.dp_10)))
            }.build()
        )
    }
}
