/*
 * Takes its item view type and layout id straight from constructor arguments and adds nothing
 * else. It is open for subclasses.
 */
package com.rallerel.oa.notice

open class SystemNoticeProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNoticeProvider() {
}
