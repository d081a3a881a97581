/*
 * Builds the notice list from four row providers, each registered under one NoticeHolderType
 * ordinal as its view type. For each row, getItemType maps message_type to that enum, so the
 * provider with the matching ordinal binds it.
 */
package com.rallerel.oa.notice

import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseProviderMultiAdapter

class MsgNoticeAdapter : MgBaseProviderMultiAdapter<MsgNoticeEntity.NoticeItem>() {

    /**
     * The ordinals serve as view type ids in both addItemProvider and getItemType, so both must
     * keep using this enum.
     */
    enum class NoticeHolderType {
        VIEW_SYSTEM_NOTICE, VIEW_COORDINATION_NOTICE, VIEW_ANNOUNCEMENT_NOTICE, VIEW_APPLICATION_NOTICE
    }

    var isCheckMode: Boolean = false

    init {
        addItemProvider(
            SystemNoticeProvider(
                NoticeHolderType.VIEW_SYSTEM_NOTICE.ordinal,
                R.layout.layout_notice_system
            )
        )

        addItemProvider(
            AnnouncementNoticeProvider(
                NoticeHolderType.VIEW_ANNOUNCEMENT_NOTICE.ordinal,
                R.layout.layout_notice_announcement
            )
        )

        addItemProvider(
            CoordinationNoticeProvider(
                NoticeHolderType.VIEW_COORDINATION_NOTICE.ordinal,
                R.layout.layout_notice_coordination
            )
        )

        addItemProvider(
            ApplicationNoticeProvider(
                NoticeHolderType.VIEW_APPLICATION_NOTICE.ordinal,
                R.layout.layout_notice_announcement
            )
        )
    }

    /**
     * Types 1, 2 and 3 get their own providers. Every other type, such as 9, goes to the
     * application provider at ordinal 3, which reuses the announcement layout.
     */
    override fun getItemType(data: List<MsgNoticeEntity.NoticeItem>, position: Int): Int {
        val entity = data[position] as MsgNoticeEntity.NoticeItem
        val itemType = when (entity.message_type) {
            1 -> NoticeHolderType.VIEW_ANNOUNCEMENT_NOTICE
            2 -> NoticeHolderType.VIEW_COORDINATION_NOTICE
            3 -> NoticeHolderType.VIEW_SYSTEM_NOTICE
            else -> NoticeHolderType.VIEW_APPLICATION_NOTICE
        }
        return itemType.ordinal
    }
}
