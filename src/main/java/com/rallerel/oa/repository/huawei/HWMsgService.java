/*
 * Receives HMS push callbacks. A new token is saved under PUSH_REG_TOKEN_HUAWEI and reported as a
 * registration through an MGPushMsgReceiver, while token errors and incoming messages are only
 * logged. Before the receiver is built, the factory handler for type 13 is created if the factory
 * has none, so the lookup in getMGReceiver can find it.
 */
package com.rallerel.oa.repository.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.presentation.MGPushMsgReceiver;

/**
 * 自定义华为消息接收
 */
public class HWMsgService extends HmsMessageService {
    private static final String TAG = "HWMsgPushService";

    /**
     * 收到新的 token 后保存，并上报注册
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.e(TAG, "onNewToken   token   " + token);
        // A null or empty token is dropped before anything is saved or reported.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // Saving comes first, so HWPushHandler.getRegistrationId returns this token even if
            // the later reporting steps throw.
            MMKVUtil.putString("PUSH_REG_TOKEN_HUAWEI", token);
            // getMGReceiver wraps whatever the factory holds under 13, so a token that arrives
            // before the app created that handler triggers its initialisation here.
            if (PushFirmFactory.getPushFirmHandler(13) == null) {
                PushFirmFactory.initPushFirm(13, AppUtils.INSTANCE.getContext());
            }
            LogUtils.e(TAG, "onNewToken: " + token + ",thread:" + Thread.currentThread().getName());
            // Only the token field is filled. The value 13 in both type positions matches
            // HWPushHandler.getRegType and the factory key used in getMGReceiver.
            PushMsgEntity msgEntity = new PushMsgEntity("", "", "", "", token, 13, 13, "");
            getMGReceiver().onRegistered(msgEntity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        if (e == null) {
            return;
        }
        LogUtils.e(TAG, "onTokenError: " + e.getMessage());
    }

    /**
     * 通知透传消息响应
     *
     * @param remoteMessage 定义消息的类
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage == null) {
            return;
        }
        try {
            LogUtils.e(TAG, "onMessageReceived remoteMessage: " + remoteMessage.getMessageId());
            // The payload is only logged, and nothing from it reaches the receiver.
            String receiveMessageData = remoteMessage.getData();
            if (!TextUtils.isEmpty(receiveMessageData)) {
                LogUtils.e(TAG, "Message data payload: " + receiveMessageData);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onMessageReceived remoteMessage fail: " + e.getMessage());
        }
    }

    /**
     * 通知消息发送结果响应
     *
     * @param msgID     发送消息的 id
     * @param exception 异常
     */
    @Override
    public void onMessageDelivered(String msgID, Exception exception) {
        super.onMessageDelivered(msgID, exception);
    }

    /**
     * Each call builds a new receiver around the handler currently registered under 13.
     */
    private MGPushMsgReceiver getMGReceiver() {
        return new MGPushMsgReceiver(PushFirmFactory.getPushFirmHandler(13));
    }
}
