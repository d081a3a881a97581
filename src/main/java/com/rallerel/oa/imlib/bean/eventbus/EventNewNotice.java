/*
 * Builds a new-notice event by copying a ChatMessage's content and object ID at construction, so
 * later changes to the message do not show here.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;
import com.rallerel.oa.imlib.bean.message.ChatMessage;

/**
 * IM 新通知事件
 */
public class EventNewNotice extends CommonEvent {

    public static class Action {
        public static final String NewNotice = "action_new_notice";
    }

    private String text;
    private String roomJid;

    public EventNewNotice(ChatMessage msg, String action) {
        this.action = action;
        this.text = msg.getContent();
        // The message's object ID is what this event exposes as the room JID.
        this.roomJid = msg.getObjectId();
    }

    public String getText() {
        return text;
    }

    public String getRoomJid() {
        return roomJid;
    }
}
