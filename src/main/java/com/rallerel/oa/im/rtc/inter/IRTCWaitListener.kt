/*
 * Waiting-stage callbacks: enter a call, receive a ChatMessage, and end with a nullable Int.
 */
package com.rallerel.oa.im.rtc.inter

import com.rallerel.oa.imlib.bean.message.ChatMessage

interface IRTCWaitListener {

    fun enterCalling()

    fun isCalling(msg: ChatMessage)

    fun endWaitingShow(msg: Int?)
}
