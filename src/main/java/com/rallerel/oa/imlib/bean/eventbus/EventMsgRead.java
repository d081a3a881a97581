/*
 * Event carrying the ID of the user whose messages were read; unlike the others, its constructor
 * never sets the inherited action.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * description  消息已读事件通知
 */
public class EventMsgRead extends CommonEvent {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public EventMsgRead(String userId) {
        this.userId = userId;
    }
}
