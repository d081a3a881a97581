/*
 * Wraps the Xiaomi push SDK behind IPushFirmHandler. init reads the app ID and key from app
 * metadata, removes the "XM_" prefix and registers with MiPushClient. stopPush and resumePush
 * toggle the SDK and record the state in a local flag. isPushStopped answers from that flag only.
 */
package com.rallerel.oa.repository.xiaomi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.oa.PushInternalUtils;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Set;

public class XMPushHandler implements IPushFirmHandler {
    /**
     * Reflects only calls made on this instance. It is never read back from the SDK, so it starts
     * false after a restart even if push was disabled earlier.
     */
    private boolean isStopped = false;

    private static final String TAG = "XMPushHandler";

    public static final String META_KEY_APP_ID = "MIPUSH_APPID";

    public static final String META_KEY_APP_KEY = "MIPUSH_APPKEY";

    public static final String META_KEY_PREFIX = "XM_";

    @Override
    public void init(Context context) {
        try {
            String id = PushInternalUtils.getAppMetaData(context, META_KEY_APP_ID);
            // replaceFirst treats "XM_" as a regex and removes its first occurrence wherever it
            // appears, not only at the start.
            if (!TextUtils.isEmpty(id)) id = id.replaceFirst(META_KEY_PREFIX, "");
            String key = PushInternalUtils.getAppMetaData(context, META_KEY_APP_KEY);
            if (!TextUtils.isEmpty(key)) key = key.replaceFirst(META_KEY_PREFIX, "");
            // the app key is masked so it does not end up in the log
            LogUtils.e(TAG," id" + id + "  key   " + (TextUtils.isEmpty(key) ? key : "***"));
            MiPushClient.registerPush(context, id, key);
            // Only reached when registerPush returns normally, so a failed registration leaves the
            // flag as it was.
            isStopped = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        if (isDebug) {
            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                    // ignore
                }

                @Override
                public void log(String content, Throwable t) {
                    Log.d(TAG, content, t);
                }

                @Override
                public void log(String content) {
                    Log.d(TAG, content);
                }
            };
            // Uses the application context from AppUtils rather than a caller's context. Passing
            // false leaves whatever logger was set before.
            Logger.setLogger(AppUtils.INSTANCE.getContext(), newLogger);
        }
    }

    @Override
    public void stopPush(Context context) {
        MiPushClient.disablePush(context);
        isStopped = true;
    }

    @Override
    public void resumePush(Context context) {
        MiPushClient.enablePush(context);
        isStopped = false;
    }

    @Override
    public boolean isPushStopped(Context context) {
        return isStopped;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int version) {
        // ignore
    }

    @Override
    public String getRegistrationId(Context context) {
        return MiPushClient.getRegId(context);
    }

    @Override
    public int getRegType() {
        return 12;
    }
}
