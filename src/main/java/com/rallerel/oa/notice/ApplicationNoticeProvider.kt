package com.rallerel.oa.notice

/**
 * 应用消息
 */
class ApplicationNoticeProvider(private val itemViewType: Int, private val layoutId: Int) :
    BaseNoticeProvider() {

    /**
     * Must equal the ordinal that getItemType returns for any unmatched message_type.
     */
    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
}
