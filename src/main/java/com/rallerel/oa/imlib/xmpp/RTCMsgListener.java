/*
 * Callback through which ListenerManager hands on messages of type 100 to 130, bypassing the chat
 * listeners.
 */
package com.rallerel.oa.imlib.xmpp;

import com.rallerel.oa.imlib.bean.message.ChatMessage;

/**
 * 音视频通话信令消息（类型 100-130）
 */
public interface RTCMsgListener {
    void handleRTCMsg(ChatMessage chatMessage);
}
