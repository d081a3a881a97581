/*
 * Passes messages that were loaded ahead of time to ListenerManager as compensation messages for
 * one chat, together with the chat's id and group flag.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.xmpp.ListenerManager

/**
 * @Description 预加载聊天消息
 */
class PreloadMessageCallBack(private val friendId: String, private val isGroup: Boolean) : IMNetCallBack<List<ChatMessage>> {

    override fun onSuccess(result: List<ChatMessage>) {
        // 获取到了消息
        ListenerManager.getInstance().notifyMessageByCompensation(friendId, result, isGroup, true)
    }

    /**
     * A failed preload is ignored and no listener is told.
     */
    override fun onFail() {}
}
