/*
 * Renders a mixed list of suggestion data through four view types. Types 0 and 1 are header cards
 * that share one layout. Type 2 is a section heading, and type 3 is one user's entry with avatar,
 * remark, time and action label. The branch is picked from the holder's view type, not from fields
 * of the item.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailUserModel
import com.rallerel.oa.ui.widget.wheel.ConvertUtil

class SynergyDetailSuggestionAdapter :
        MgBaseMultiItemQuickAdapter<SynergyDetailUserModel, MgBaseViewHolder>() {

    /**
     * Types 0 and 1 reuse the same layout. The branches below must therefore set the visibility of
     * both text fields themselves.
     */
    init {
        addItemType(0, R.layout.layout_suggestion_notify_log_head)
        addItemType(1, R.layout.layout_suggestion_notify_log_head)
        addItemType(2, R.layout.layout_suggestion_head)
        addItemType(3, R.layout.layout_suggestion_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: SynergyDetailUserModel) {
        when (holder.itemViewType) {
            // tv_record is hidden and tv_notify_user is shown, the reverse of type 1. Setting both
            // matters because a recycled holder may still carry the other variant's state.
            0 -> {
                holder.setText(R.id.tv_head, getString(R.string.synergy_suggest_users))
                holder.setGone(R.id.tv_record, true)
                holder.setVisible(R.id.tv_notify_user, true)
                holder.setText(R.id.tv_notify_user, item.content)
                holder.setVisible(R.id.tv_look, true)
            }
            1 -> {
                holder.setText(R.id.tv_head, getString(R.string.synergy_suggest_log))
                holder.setGone(R.id.tv_notify_user, true)
                holder.setVisible(R.id.tv_record, true)
                holder.setText(R.id.tv_record, item.content)
                holder.setVisible(R.id.tv_look, true)
            }
            2 -> {
                holder.setText(R.id.tv_head, item.name)
                holder.setText(R.id.tv_record, item.content)
            }

            3 -> {
                // The avatar URL is built from uid. If the load fails, the default head icon is
                // shown. Corners are rounded by the dp_7 dimension.
                val ivUser = holder.getView<ImageView>(R.id.iv_user)
                Coil.imageLoader(ivUser.context).enqueue(
                    ImageRequest.Builder(ivUser.context)
                        .data(Util.getAvatarUrl(item.uid))
                        .target(ivUser)
                        .error(R.drawable.default_head_icon)
                        .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_7)))
                        .build()
                )
                holder.setText(R.id.tv_user, item.name)
                holder.setGone(R.id.tv_remark, TextUtils.isEmpty(item.remark))
                holder.setText(R.id.tv_remark, item.remark)
                // The time is hidden when it is empty or "0". Text that does not parse as a number
                // is still shown, formatted from 0L, because toLongOrNull falls back to zero. For
                // example, "abc" shows, while "0" hides.
                holder.setGone(R.id.tv_time, TextUtils.isEmpty(item.time) || item.time == "0")
                holder.setText(R.id.tv_time, ConvertUtil.longToStringYMDHm(item.time?.toLongOrNull() ?: 0L))
                holder.setText(R.id.tv_action, item.action_name.toString())
                // Visibility of the name is set after its text, so an empty name leaves the row
                // without a visible user label.
                holder.setGone(R.id.tv_user, TextUtils.isEmpty(item.name))

                // Color.parseColor throws on text it cannot parse, so that call runs inside
                // MgSafeLoadHelper.safeLoad. An empty action_color falls back to color_2c96ff.
                MgSafeLoadHelper.safeLoad {
                    val color = getColor(R.color.color_2c96ff)
                    holder.setTextColor(R.id.tv_action, if (!TextUtils.isEmpty(item.action_color)) Color.parseColor(item.action_color) else color)
                }
            }
        }
    }
}
