/*
 * Sends message-related broadcasts that other components listen for under the action strings
 * defined here. Each public method builds an Intent for one action and passes it to the private
 * send method, which limits delivery to the app's own package. Only the face-group notification
 * carries data, a String extra under the key "operating"; the others signal with no payload.
 */
package com.rallerel.oa.imlib.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 消息相关的本地广播
 */
public class MsgBroadcast {
    public static final String ACTION_MSG_UI_UPDATE = "com.imgotv.oa.action.msg_ui_update";
    public static final String ACTION_MSG_NUM_RESET = "com.imgotv.oa.action.msg_num_reset";
    public static final String ACTION_MSG_ROOM_UPDATE_GET_ROOM_STATUS = "com.imgotv.oa.action.msg_room_update_get_room_status";
    public static final String ACTION_FACE_GROUP_NOTIFY = "com.imgotv.oa.action.face_group_notify";

    /**
     * 刷新消息列表界面
     */
    public static void broadcastMsgUiUpdate(Context context) {
        send(context, new Intent(ACTION_MSG_UI_UPDATE));
    }

    /**
     * 未读数重新计算
     */
    public static void broadcastMsgNumReset(Context context) {
        send(context, new Intent(ACTION_MSG_NUM_RESET));
    }

    public static void broadcastMsgRoomUpdateGetRoomStatus(Context context) {
        send(context, new Intent(ACTION_MSG_ROOM_UPDATE_GET_ROOM_STATUS));
    }

    /**
     * Receivers read the operation text from the "operating" extra; a null operating is still sent
     * as an extra with a null value.
     */
    public static void broadcastFaceGroupNotify(Context context, String operating) {
        Intent intent = new Intent(ACTION_FACE_GROUP_NOTIFY);
        intent.putExtra("operating", operating);
        send(context, intent);
    }

    /**
     * With a null context nothing is sent and no error is raised, so a broadcast can be dropped
     * silently.
     */
    private static void send(Context context, Intent intent) {
        if (context != null) {
            // Setting the package limits the broadcast to receivers inside this application.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
