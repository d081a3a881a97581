/*
 * Carries a content string, with the action fixed in the constructor so subscribers can match the
 * event by that action.
 */
package com.rallerel.oa.imlib;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * 邀请好友入群成功
 */
public class FriendInviteSuccessEvent extends CommonEvent {
    private String content;

    public FriendInviteSuccessEvent(String content) {
        this.content = content;
        this.action = "action_friend_invite_success";
    }

    public String getContent() {
        return content;
    }
}
