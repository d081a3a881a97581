/*
 * Turns the untyped IMNetCallBack success hook into a list of compensation-fetched chat messages
 * and passes them to ListenerManager with the flag set to true. Failures are ignored.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.xmpp.ListenerManager

/**
 * 将补偿拉取到的消息通知给监听者（标志位为 true）
 */
class DealDataAndCompensateTrueCallback(private val friendId: String, private val isGroup: Boolean) : IMNetCallBack<Any?> {

    override fun onSuccess(o: Any?) {
        // A null value passes through, but a non-null value that is not a List throws
        // ClassCastException.
        onSuccess(o as List<ChatMessage>?)
    }

    fun onSuccess(result: List<ChatMessage>?) {
        ListenerManager.getInstance().notifyMessageByCompensation(friendId, result, isGroup, true)
    }

    override fun onFail() {}
}
