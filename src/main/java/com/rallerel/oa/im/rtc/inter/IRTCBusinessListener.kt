/*
 * Combines the waiting and calling listeners and adds one end callback taking a nullable Int.
 */
package com.rallerel.oa.im.rtc.inter

interface IRTCBusinessListener : IRTCWaitListener, IRTCCallListener {

    fun endShow(msg: Int?)
}
