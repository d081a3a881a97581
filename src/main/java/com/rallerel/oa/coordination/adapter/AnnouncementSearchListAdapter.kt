/*
 * Shows announcement search results: each row gets the title, the summary rendered from HTML, and
 * the creation time, and a tap opens the announcement detail screen through ARouter, with the
 * announcement id passed in a Bundle.
 */
package com.rallerel.oa.coordination.adapter

import android.os.Bundle
import android.text.Html
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.AnnouncementSearchItemBean

/**
 * The adapter keeps its own mutable copy made by toMutableList, so later changes to the caller's
 * list do not reach it.
 */
class AnnouncementSearchListAdapter(list: List<AnnouncementSearchItemBean>) : BaseQuickAdapter<AnnouncementSearchItemBean, MgBaseViewHolder>(R.layout.item_announcement_search, list.toMutableList()) {
    override fun convert(holder: MgBaseViewHolder, item: AnnouncementSearchItemBean) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.desc, Html.fromHtml(item.summary))
        holder.setText(R.id.time, item.create_time)
        holder.itemView.setOnClickListener { view: View? ->
            val bundle = Bundle()
            // The id travels under this plain string key, so any change here must be matched where
            // the detail screen reads its extras.
            bundle.putString("imgo.ov.announcement.id", item.id)
            ARouter.getInstance().build("/app/AnnouncementDetailActivity").with(bundle).navigation()
        }
    }

}
