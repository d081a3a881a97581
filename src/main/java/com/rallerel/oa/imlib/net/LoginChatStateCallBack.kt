/*
 * Runs once the recent chat history has been pulled: it starts the XMPP link and then asks for the
 * chat state with no listener.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.helper.IMNetCallBack

/**
 * @Description 拉取聊天记录结束后, 连接XMPP并获取聊天状态
 */
class LoginChatStateCallBack : IMNetCallBack<Void> {

    override fun onSuccess(result: Void?) {
        ChatNetManager.xmppLink()
        ChatNetManager.getChatState(null)
    }

    /**
     * Failure takes the same two steps as success, so the login flow goes on even when the history
     * pull fails.
     */
    override fun onFail() {
        ChatNetManager.xmppLink()
        ChatNetManager.getChatState(null)
    }
}
