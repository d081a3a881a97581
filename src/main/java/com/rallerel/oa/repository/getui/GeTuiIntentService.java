/*
 * Receives callbacks from the igexin SDK service and passes the relevant ones to MGPushMsgReceiver
 * as PushMsgEntity objects. A client id arriving means registration succeeded and triggers tagging
 * and reporting. A pass-through message has its payload bytes turned into text and forwarded.
 * Other callbacks only log. Each forwarded event builds a fresh receiver, so no state is kept
 * between callbacks.
 */
package com.rallerel.oa.repository.getui;

import android.content.Context;

import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.presentation.MGPushMsgReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    public final static String TAG = "GT-PUSH";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.e(TAG, "onReceiveServicePid -> clientid = " + pid);

    }

    /**
     * 注册成功回调
     * 交给接收器注册tag并上报clientId
     *
     * @param context
     * @param clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e(TAG, "onReceiveClientId -> clientid = " + clientid);
        // Only the client id is filled in; the other text fields stay empty.
        PushMsgEntity msgParams = new PushMsgEntity("", "", "", "", clientid, 1, 1, "");
        getMGReceiver().onRegistered(msgParams);
    }

    /**
     * 透传消息回调
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.e(TAG, "onReceiveMessageData -> " + msg);

        {
            // A null message or a null payload ends the call without reaching the receiver.
            if (msg == null) {
                return;
            }

            byte[] playloadbyte = msg.getPayload();
            if (playloadbyte == null) {
                LogUtils.e(TAG, "onReceiveMessageData -> playloadstr is null");
                return;
            }
            // Decoded with the platform's default charset.
            String playloadstr = new String(playloadbyte);
            LogUtils.e(TAG, "message  " + playloadstr);
            // The message id and decoded text are passed on; MGPushMsgReceiver.onNewThroughMsg
            // only logs them.
            PushMsgEntity msgParams = new PushMsgEntity("", msg.getMessageId(), playloadstr, "", "", 1, 1, "");
            getMGReceiver().onNewThroughMsg(msgParams);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.e(TAG, "onReceiveOnlineState -> " + online);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdData) {
        LogUtils.e(TAG, "onReceiveCommandResult -> " + cmdData);
        LogUtil.d(TAG, "action = " + cmdData.getAction());
    }

    /**
     * 通知到达消息
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        LogUtils.e(TAG, "onNotificationMessageArrived -> message = " + message);
    }

    /**
     * 通知点击消息
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        LogUtils.e(TAG, "onNotificationMessageClicked ");
    }


    private MGPushMsgReceiver getMGReceiver() {
        // The argument 1 matches the value GeTuiPushHandler.getRegType returns. A null handler
        // makes onRegistered do nothing.
        return new MGPushMsgReceiver(PushFirmFactory.getPushFirmHandler(1));
    }

}
