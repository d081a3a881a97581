/*
 * Row provider for announcement notices, binding rows with the shared base logic unchanged.
 */
package com.rallerel.oa.notice

/**
 * 公告消息
 */
class AnnouncementNoticeProvider(itemViewType: Int, layoutId: Int) :
    BaseNoticeProvider() {

    override val itemViewType: Int = itemViewType

    override val layoutId: Int = layoutId
}
