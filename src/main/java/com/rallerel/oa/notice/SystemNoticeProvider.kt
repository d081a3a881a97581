package com.rallerel.oa.notice

/**
 * Each instance returns its constructor values unchanged, pairing one view type with one layout.
 */
open class SystemNoticeProvider(private val itemViewType: Int, private val layoutId: Int) : BaseNoticeProvider() {

    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }
}
