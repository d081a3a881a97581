/*
 * Holds string codes for five message categories, separate from the small integer message_type
 * values the notice list switches on.
 */
package com.rallerel.oa.notice

object MsgNoticeConstant {
    /**
     * 工作公告
     */
    const val GG_MESSAGE_TYPE = "10000015"

    /**
     * 系统消息
     */
    const val SYS_MESSAGE_TYPE = "10000017"

    /**
     * 协同消息
     */
    const val XT_MESSAGE_TYPE = "10000018"

    /**
     * 应用消息
     */
    const val UNI_APP_MESSAGE_TYPE = "10000024"

    /**
     * 运务消息
     */
    const val YW_MESSAGE_TYPE = "10000046"

}
