/*
 * Event reporting that joining an XMPP group room failed, exposing the room JID as a public final
 * field instead of a getter.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * IM 加入群组失败事件通知
 */
public class EventXMPPJoinGroupFailed extends CommonEvent {

    public static class Action {
        public static final String JOIN_GROUP_FAILED = "action_join_group_failed";
    }

    public final String roomJId;

    /**
     * Arguments come as room JID then action, the reverse of EventIMCreateGroup.
     */
    public EventXMPPJoinGroupFailed(String roomJId, String action) {
        this.action = action;
        this.roomJId = roomJId;
    }
}
