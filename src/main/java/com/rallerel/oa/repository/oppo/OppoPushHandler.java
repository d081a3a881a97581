/*
 * Drives the heytap mcssdk PushManager behind the vendor handler contract. init reads the app key
 * and secret from manifest meta-data, registers, and requests notification permission. A
 * successful registration is reported through an MGPushMsgReceiver that wraps the factory handler
 * for type 15, with 15 in both type fields. A local flag tracks pause and resume calls made
 * through this object. Tags and the registration id are passed straight to PushManager.
 */
package com.rallerel.oa.repository.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.PushInternalUtils;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.rallerel.oa.presentation.MGPushMsgReceiver;

import java.util.ArrayList;
import java.util.Set;

public class OppoPushHandler implements IPushFirmHandler {

    public static final String META_KEY_APP_KEY = "OPPO_APP_KEY";
    public static final String META_KEY_APP_SECRET = "OPPO_APP_SECRET";

    private static final String TAG = "OppoPushHandler";

    /**
     * Set only by init, stopPush and resumePush on this object, and never read back from the SDK.
     */
    private boolean isStopped = false;

    @Override
    public void init(Context context) {
        try {
            // Both values come from application meta-data under the two keys declared above.
            String key = PushInternalUtils.getAppMetaData(context, META_KEY_APP_KEY);
            String secret = PushInternalUtils.getAppMetaData(context, META_KEY_APP_SECRET);
            LogUtils.e(TAG, "key " + key);
            // The adapter is called later, after init has returned and cleared the stopped flag,
            // so the flag does not wait for registration to succeed.
            PushManager.getInstance().register(context, key, secret, new PushAdapter() {
                @Override
                public void onRegister(int code, String registerId) {
                    // Only code 0 with a non-empty id counts as success. For example, code 0 with
                    // an empty id is logged as a failure and not reported.
                    if (code == 0 && !TextUtils.isEmpty(registerId)) {
                        LogUtils.e(TAG, "initOpush Register Success,RegisterId= " + registerId);
                        PushMsgEntity msgEntity = new PushMsgEntity("", "", "", "", registerId, 15, 15, "");
                        new MGPushMsgReceiver(PushFirmFactory.getPushFirmHandler(15)).onRegistered(msgEntity);
                    } else {
                        // On failure the id argument is logged in the msg position.
                        LogUtils.e(TAG, "initOpush Register Failed,code=" + code + ",msg=" + registerId);
                    }
                }
            });
            PushManager.getInstance().requestNotificationPermission();
            // init counts as resuming, so a handler paused earlier reports not stopped after a new
            // init.
            isStopped = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPush(Context context) {
        // The flag is set after pausePush returns, so if pausePush throws, the flag keeps its old
        // value.
        PushManager.getInstance().pausePush();
        isStopped = true;
    }

    @Override
    public void resumePush(Context context) {
        PushManager.getInstance().resumePush();
        isStopped = false;
    }

    @Override
    public boolean isPushStopped(Context context) {
        return isStopped;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int repeat) {
        try {
            // The set is copied into a list for setTags, and repeat is not used. A null set throws
            // in the ArrayList constructor and is caught here.
            PushManager.getInstance().setTags(new ArrayList<>(tags));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDebugMode(boolean isDebug) {
    }

    @Override
    public String getRegistrationId(Context context) {
        // Asks the SDK on each call instead of caching the id reported in init.
        return PushManager.getInstance().getRegisterID();
    }

    @Override
    public int getRegType() {
        return 15;
    }
}
