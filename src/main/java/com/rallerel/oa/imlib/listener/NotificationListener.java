/*
 * A single callback that receives a chat message plus a flag about the current user.
 */
package com.rallerel.oa.imlib.listener;

import com.rallerel.oa.imlib.bean.message.ChatMessage;

/**
 * 未被界面显示的新消息交给通知栏
 */
public interface NotificationListener {
    void notificationMessage(ChatMessage msg, boolean isCurUserMsg);
}
