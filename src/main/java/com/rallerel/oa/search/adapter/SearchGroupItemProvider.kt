/*
 * Renders a group search hit of view type 2 when the wrapped item is a Friend. The name line joins
 * the keyword-processed group name with the member count. A second line shows the first matched
 * member name, prefixed by the search_contains string. The room avatar loads asynchronously.
 * Non-Friend payloads leave the row untouched.
 */
package com.rallerel.oa.search.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.search.entity.SearchResultData

class SearchGroupItemProvider : BaseSearchItemProvider<SearchResultData>() {
    override val itemViewType = 2
    override val layoutId = R.layout.layout_search_result_group

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val realItem = item.data
        if (realItem is Friend) {
            val groupName = if (!TextUtils.isEmpty(realItem.remarkName)) realItem.remarkName else realItem.nickName
            // TextUtils.concat keeps any spans that getHighLightText returns while it appends
            // "(count)", for example giving "Design(8)".
            helper.setText(R.id.tv_name,
                TextUtils.concat(SearchResultData.getHighLightText(groupName, getSearchKeyword()), "(${realItem.roomMemberCount})"))
            val highLightText = getMatchContentString(realItem.roomSearchMemberName, getSearchKeyword())
            helper.setText(R.id.tvMatchContent, highLightText)
            val avatarImageView = helper.getView<ImageView>(R.id.iv_photo)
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

    /**
     * Returns an empty builder for null or empty input, and also when getHighLightText yields
     * nothing, so tvMatchContent is cleared instead of keeping a recycled row's text.
     */
    private fun getMatchContentString(
        string : String?,
        keyword : String
    ) : SpannableStringBuilder {
        val builder = SpannableStringBuilder("")
        if (string.isNullOrEmpty()) {
            return builder
        }

        // Only the first space-separated token is used. For example, "alpha beta gamma" becomes
        // "alpha".
        val array = string.split(" ")
        val highLightString  = if (array.isNotEmpty()) array[0] else string
        val highLightText = SearchResultData.getHighLightText(highLightString, keyword)
        if (highLightText.isNotEmpty()) {
            // The prefix is added only together with non-empty highlighted text.
            builder.append(getString(R.string.search_contains)+" ")
            builder.append(highLightText)
        }

        return builder
    }
}
