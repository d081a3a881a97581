/*
 * Callback for the calling stage; endCallingShow takes a nullable Int.
 */
package com.rallerel.oa.im.rtc.inter

interface IRTCCallListener {

    fun endCallingShow(msg: Int?)
}
