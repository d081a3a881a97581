/*
 * Group-event callbacks: room deleted, self removed, member renamed, and self muted with a time
 * value.
 */
package com.rallerel.oa.imlib.listener;

/**
 * 群聊界面接收群事件
 */
public interface MucListener {
    void onDeleteMucRoom(String toUserId);

    void onMyBeDelete(String toUserId);

    void onNickNameChange(String toUserId, String changedUserId, String changedName);

    void onMyVoiceBanned(String toUserId, int time);
}
