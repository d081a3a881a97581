/*
 * Row provider the adapter falls back to for every message_type without its own provider.
 */
package com.rallerel.oa.notice

/**
 * 应用消息
 */
class ApplicationNoticeProvider(itemViewType: Int, layoutId: Int) :
    BaseNoticeProvider() {

    override val itemViewType: Int = itemViewType

    override val layoutId: Int = layoutId
}
