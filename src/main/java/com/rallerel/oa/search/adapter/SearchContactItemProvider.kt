/*
 * Renders a contact search hit of view type 1 by branching on the wrapped payload. A PersonList
 * row shows the keyword-processed name, a department/position line and the person avatar. A
 * FriendList row shows the keyword-processed nickname, the company name and the avatar. Each
 * branch sets the visibility of the department and company views itself, because view holders are
 * reused across rows. The department line comes from getUserPosition, which parses the person's
 * JSON extra info on every bind. Payloads of any other type leave the row untouched.
 */
package com.rallerel.oa.search.adapter

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.conatcts_api.model.ExtraBean
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.search.entity.SearchResultData
import com.cyvenor.json.JsonUtil

class SearchContactItemProvider : BaseSearchItemProvider<SearchResultData>() {
    override val itemViewType = 1
    override val layoutId = R.layout.layout_search_result_contact

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        when(val realItem = item.data) {
            is PersonList -> {
                helper.setText(
                    R.id.tv_name,
                    SearchResultData.getHighLightText(realItem.name, getSearchKeyword())
                )
                helper.setText(R.id.tv_department, getUserPosition(realItem))
                helper.setGone(R.id.tv_short_name, true)
                val avatarImageView = helper.getView<ImageView>(R.id.iv_photo)
                // Person avatars are keyed by id, while FriendList avatars are keyed by userId.
                val avatarUrl = Util.getAvatarUrl(realItem.id)
                avatarImageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(avatarImageView.context).apply {
                        data(avatarUrl)
                        target(avatarImageView)
                        error(R.drawable.default_head_icon)
                        placeholder(R.drawable.default_head_icon)
                        transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                    }.build()
                )
                helper.setVisible(R.id.tv_department, true)
                helper.setGone(R.id.tv_company, true)
            }

            is FriendList -> {
                helper.setText(
                    R.id.tv_name,
                    SearchResultData.getHighLightText(realItem.nickname, getSearchKeyword())
                )
                helper.setText(R.id.tv_company, realItem.companyName)
                helper.setGone(R.id.tv_department, true)
                helper.setVisible(R.id.tv_company, true)
                val avatarImageView = helper.getView<ImageView>(R.id.iv_photo)
                val avatarUrl = Util.getAvatarUrl(realItem.userId)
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

    // Joins "department/position" entries with ';'
    private fun getUserPosition(item: PersonList): String {
        // Parses extraInfo as a JSON array of ExtraBean and stores the list back on the item,
        // replacing any earlier extra each time the row is bound.
        item.extra = JsonUtil.jsonArrayToGenericList(
            JsonUtil.stringToJsonArray(item.extraInfo),
            ExtraBean::class.java
        )
        var departmentPosition = ""
        if (item.extra != null) {
            for (extraBean in item.extra!!) {
                extraBean.let {
                    // Each entry adds department/position followed by a ';'. For example, two
                    // entries give "Sales/Lead;Ops/Clerk;" before trimming.
                    departmentPosition += "${it.department}/${it.position}" + ";"
                }
            }
        }

        // Drops the final ';', so "Sales/Lead;Ops/Clerk;" becomes "Sales/Lead;Ops/Clerk". With no
        // entries the string stays empty and is returned unchanged.
        if(!departmentPosition.isNullOrEmpty()){
            departmentPosition = departmentPosition.dropLast(1)
        }

        // Wherever one fixed combined department text appears, it is rewritten to the part after
        // its '/'.
        return departmentPosition.replace("星辰传媒/晨光科技","晨光科技")
    }
}
