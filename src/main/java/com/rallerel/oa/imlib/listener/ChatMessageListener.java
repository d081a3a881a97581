package com.rallerel.oa.imlib.listener;

import com.rallerel.oa.imlib.bean.message.ChatMessage;

import java.util.List;

/**
 * 聊天界面接收消息事件
 */
public interface ChatMessageListener {
    /**
     * messageState：0 已发送，1 已送达，2 失败，3 对方已读，4 已撤回
     */
    void onMessageSendStateChange(int messageState, String msgId);

    /**
     * fromUserId 为会话 id（好友 id 或群 jid）；返回 true 表示界面已显示该消息
     */
    boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg);

    void onMessagesByCompensation(String fromUserId, List<ChatMessage> messages, boolean isGroupMsg, boolean isFromMaxSeq);
}
