/*
 * Drives vivo's PushClient behind the vendor handler contract. init initialises the client and
 * turns push on. When the listener reports state 0, it reads the client's registration id and
 * reports it through an MGPushMsgReceiver wrapping the factory handler for type 16. Stop, resume,
 * tag and debug calls do nothing, isPushStopped always returns false, and getRegistrationId
 * queries the client each time.
 */
package com.rallerel.oa.repository.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.rallerel.oa.presentation.MGPushMsgReceiver;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.Set;

public class VivoPushHandler implements IPushFirmHandler {

    private static final String TAG = "VivoPushHandler";

    @Override
    public void init(Context context) {
        try {
            // initialize runs before turnOnPush on the same client instance returned for this
            // context.
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Any non-zero state is logged as a failure and nothing is reported.
                    if (0 != state) {
                        LogUtils.e(TAG, "init vivo Register Failed,state=" + state);
                    } else {
                        // The listener gets only a state, so the id is read from the client using
                        // the context captured from init.
                        String regId = PushClient.getInstance(context).getRegId();
                        // State 0 with an empty id is neither logged nor reported.
                        if (!TextUtils.isEmpty(regId)) {
                            LogUtils.e(TAG, "init vivo Register Success,RegisterId=" + regId);
                            // The value 16 in both type positions matches getRegType and the
                            // factory key on the next line.
                            PushMsgEntity msgEntity = new PushMsgEntity("", "", "", "", regId, 16, 16, "");
                            new MGPushMsgReceiver(PushFirmFactory.getPushFirmHandler(16)).onRegistered(msgEntity);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // A failure thrown while the calls in the try block run is logged with its message and
            // not rethrown to the caller of init.
            e.printStackTrace();
            LogUtils.e(TAG, "init vivo Register Failed," + e.getMessage());
        }
    }

    @Override
    public void stopPush(Context context) {
    }

    @Override
    public void resumePush(Context context) {
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int repeat) {
    }

    @Override
    public void setDebugMode(boolean isDebug) {
    }

    @Override
    public String getRegistrationId(Context context) {
        // Reads the id from the client on every call, so before registration finishes the result
        // is whatever the client holds then.
        return PushClient.getInstance(context).getRegId();
    }

    @Override
    public int getRegType() {
        return 16;
    }
}
