/*
 * Carries a status code and an int user id, with the action passed in by the caller, so the same
 * class can be posted under different actions.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * 群状态/群成员变化事件
 */
public class EventGroupStatus extends CommonEvent {
    private int whichStatus;
    private int userId;

    public EventGroupStatus(int whichStatus, int userId, String action) {
        this.whichStatus = whichStatus;
        this.userId = userId;
        this.action = action;
    }

    public int getWhichStatus() {
        return whichStatus;
    }

    public int getUserId() {
        return userId;
    }
}
