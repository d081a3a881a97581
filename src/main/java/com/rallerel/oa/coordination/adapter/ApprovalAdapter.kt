/*
 * Renders a mixed list of templates, template categories and approval entries, choosing the row
 * layout from the view type 1, 2 or 3. Each branch checks the item's concrete class before
 * binding, so an item whose class does not match its view type leaves the row unbound. Approval
 * rows colour the current search text in the title, format the creation time, load the requester's
 * avatar through Coil, and toggle the status, urgent and quick-agree views. Changing searchInput
 * affects only rows bound after the change, because nothing here rebinds the list.
 */
package com.rallerel.oa.coordination.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.KeyWordUtil
import com.rallerel.oa.coordination.entity.BaseItem
import com.rallerel.oa.coordination.entity.SynergyEntity.SynergyBean.SynergyItemBean
import com.rallerel.oa.coordination.entity.TemplateList.ItemBean

class ApprovalAdapter<T : BaseItem>() :
    MgBaseMultiItemQuickAdapter<T, MgBaseViewHolder>(null) {
    /**
     * Empty means no highlighting; any non-empty text is passed to KeyWordUtil as the keyword to
     * colour in titles.
     */
    var searchInput = ""

    /**
     * Registers a layout for each view type number; convert branches on these same three numbers.
     */
    init {
        addItemType(1, R.layout.layout_template_item)
        addItemType(2, R.layout.layout_template_catagory_item)
        addItemType(3, R.layout.layout_oa_approval_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: T) {
        when (holder.itemViewType) {
            1 -> {
                if (item is ItemBean) {
                    // Falls back to title when tpl_name is null, e.g. tpl_name null and title
                    // "Leave" shows "Leave".
                    holder.setText(R.id.category_text, item.tpl_name ?: item.title)
                }
            }

            2 -> {
                if (item is ItemBean) {
                    holder.setText(R.id.category_text, item.cate_name)
                    holder.setText(R.id.category_sum_number, item.tpl_count)
                }
            }

            3 -> {
                if (item is SynergyItemBean) {
                    setHighLightTitle(holder.getView(R.id.title), item.title)
                    //设置时间
                    setCreateTime(
                        holder.getView(R.id.time),
                        item.create_time
                    )
                    // The status icon is hidden when isNotFinish() is true, so it shows only for
                    // items that return false.
                    holder.setGone(R.id.status_icon, item.isNotFinish())
                    val view: ImageView = holder.getView(R.id.icon)
                    // The default head icon serves as placeholder while loading and as the image
                    // if loading fails; corners are rounded by the dp_5 dimension read through
                    // getDimension.
                    val url: String? = Util.getAvatarUrl(item.uid)
                    Coil.imageLoader(view.context).enqueue(
                        ImageRequest.Builder(view.context)
                            .data(url)
                            .target(view)
                            .error(R.drawable.default_head_icon)
                            .placeholder(R.drawable.default_head_icon)
                            .transformations(RoundedCornersTransformation(R.dimen.dp_5.getDimension()))
                            .build()
                    )
                    // The urgent marker shows only when isNotUrgent() returns false.
                    holder.setGone(R.id.v_urgent, item.isNotUrgent())
                    //处理快速同意按钮
                    handleQuickAgree(holder.getView(R.id.tv_agree), item)
                }
            }
        }
    }

    /**
     * 设置创建时间
     *
     * @param view
     * @param createTimeStr
     */
    private fun setCreateTime(view: TextView, createTimeStr: String?) {
        // Hidden first so a recycled row whose new item has no time does not keep the previous
        // item's time. The time string is taken as seconds and multiplied by 1000 into
        // milliseconds, e.g. "1700000000" becomes 1700000000000; a non-numeric string makes toLong
        // throw.
        view.visibility = View.GONE
        //处理创建时间
        createTimeStr?.let { str ->
            view.text = TimeUtils.long_to_yMdHm_str(str.toLong() * 1000)
            // Shown again only on the path where a non-null time was formatted.
            view.visibility = View.VISIBLE
        }
    }


    /**
     * 标题中关键字进行高亮处理
     *
     * @param str
     */
    private fun setHighLightTitle(view: TextView, str: String?) {
        // With no search text the raw title is set, so no part of it is coloured.
        if (TextUtils.isEmpty(searchInput)) {
            view.text = str
        } else {
            // KeyWordUtil returns the title as a spannable with searchInput marked in the fixed
            // colour #4d77f1.
            val titleSpannable = KeyWordUtil.matcherSearchTitle(
                Color.parseColor("#4d77f1"), str, searchInput
            )
            view.text = titleSpannable
        }
    }

    /**
     * 处理快速同意按钮
     * 1开启
     */
    private fun handleQuickAgree(view: View?, item: SynergyItemBean) {
        // A null view leaves the row untouched; otherwise only a value of exactly "1" shows the
        // button, and any other value, null included, hides it.
        view?.let {
            if (item.is_quick() == "1") {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
