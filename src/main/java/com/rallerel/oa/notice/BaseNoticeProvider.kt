/*
 * Binds the parts every notice row shares: the send time, the title as content, and a type label
 * with its icon picked from message_type. Subclasses only supply itemViewType and layoutId, or
 * extend convert as the coordination provider does. The time, content, notice_type_name and
 * notice_type_icon views are looked up in every layout that uses it.
 */
package com.rallerel.oa.notice

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.TimeUtils

/**
 * 消息Provider
 */
abstract class BaseNoticeProvider : BaseItemProvider<MsgNoticeEntity.NoticeItem>() {

    override fun convert(helper: BaseViewHolder, item: MsgNoticeEntity.NoticeItem) {
        // create_time is in seconds; the time text is cleared when it does not parse
        item.create_time?.toLongOrNull()?.run {
            // For example, a create_time of "1000" becomes 1000000 ms before it is formatted.
            val timeDes = "${TimeUtils.s_long_2_str(this * 1000)}"
            helper.setText(R.id.time, timeDes)
        } ?: helper.setText(R.id.time, "")
        val noticeContent = item.title
        helper.setText(R.id.content, noticeContent)
        var typeTitle = ""
        var typeIcon = 0
        // Types 1, 2, 3 and 9 get a label and icon. Any other type keeps an empty label and icon
        // 0, and setBackgroundResource(0) clears the icon's background.
        when (item.message_type) {
            1 -> {
                typeIcon = R.drawable.icon_notice_announcement
                typeTitle = "公告消息"
            }

            2 -> {
                typeIcon = R.drawable.icon_notice_coordination
                typeTitle = "协同消息"
            }

            3 -> {
                typeIcon = R.drawable.icon_notice_system
                typeTitle = "系统消息"
            }

            9 -> {
                typeIcon = R.drawable.message_app_small_icon
                typeTitle = "应用消息"
            }
            else -> {}
        }
        helper.setText(R.id.notice_type_name, typeTitle)
        helper.setBackgroundResource(R.id.notice_type_icon, typeIcon)
    }

}
