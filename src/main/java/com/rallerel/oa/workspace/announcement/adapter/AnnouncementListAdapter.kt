/*
 * Binds each announcement to a row showing its title, HTML-rendered summary and creation time, and
 * makes the whole row open the announcement detail screen with the item's id passed in a Bundle.
 */
package com.rallerel.oa.workspace.announcement.adapter

import android.os.Bundle
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.workspace.announcement.bean.AnnouncementItemBean

//公告
class AnnouncementListAdapter(list: MutableList<AnnouncementItemBean>) : BaseQuickAdapter<AnnouncementItemBean, MgBaseViewHolder>(R.layout.item_announcement_search, list) {
    override fun convert(holder: MgBaseViewHolder, item: AnnouncementItemBean) {
        holder.setText(R.id.title, item.title)
        // Html.fromHtml turns the summary's HTML markup into styled text, so tags are not shown
        // raw.
        holder.setText(R.id.desc, Html.fromHtml(item.summary))
        holder.setText(R.id.time, item.create_time)
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("imgo.ov.announcement.id", item.id)
            AppEntrance.openAnnouncementDetailActivity(context, bundle)
        }
    }
}
