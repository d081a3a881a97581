package com.rallerel.oa.notice

/**
 * 公告消息
 */
class AnnouncementNoticeProvider(private val itemViewType: Int, private val layoutId: Int) :
    BaseNoticeProvider() {

    /**
     * Must equal the ordinal that MsgNoticeAdapter.getItemType returns for message_type 1.
     */
    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
}
