/*
 * Immutable event carrying a caller-chosen action plus the room JID and room name of a newly
 * created IM group.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * IM 创建群组事件通知
 */
public class EventIMCreateGroup extends CommonEvent {

    public static class Action {
        public static final String CREATE_GROUP_IM = "action_create_group_im";
    }
    private final String mRoomJid;
    private final String mRoomName;


    public EventIMCreateGroup(String action, String roomJid, String roomName) {
        // The action is passed in rather than fixed to CREATE_GROUP_IM, and it sets the field
        // inherited from CommonEvent.
        this.action = action;
        this.mRoomJid = roomJid;
        this.mRoomName = roomName;
    }

    public String getRoomJid() {
        return mRoomJid;
    }

    public String getRoomName() {
        return mRoomName;
    }
}
