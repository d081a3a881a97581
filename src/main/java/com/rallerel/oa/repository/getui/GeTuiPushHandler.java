/*
 * Adapts the igexin PushManager singleton to IPushFirmHandler. Initialization, turning push on and
 * off, tags and the client id all go straight to the manager, and getRegType reports 1 for this
 * channel.
 */
package com.rallerel.oa.repository.getui;

import android.content.Context;
import android.util.Log;

import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.Set;

public class GeTuiPushHandler implements IPushFirmHandler {

    @Override
    public void init(Context context) {
        PushManager.getInstance().initialize(context);
        // From initialization onward, SDK log lines go to LogUtils under PUSH_LOG.
        PushManager.getInstance().setDebugLogger(context, new IUserLoggerInterface() {
            @Override
            public void log(String paramString) {
                LogUtils.e("PUSH_LOG", paramString);
            }
        });
    }

    /**
     * The context-free interface method does nothing; the overload below needs a context to set a
     * logger.
     */
    @Override
    public void setDebugMode(boolean showDebug) {

    }

    public void setDebugMode(Context context, boolean showDebug) {
        // False leaves whatever logger is already set untouched.
        if (showDebug) {
            PushManager.getInstance().setDebugLogger(context, new IUserLoggerInterface() {
                @Override
                public void log(String paramString) {
                    Log.d(GeTuiIntentService.TAG, paramString);
                }
            });
        }
    }

    @Override
    public void stopPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    @Override
    public void resumePush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public boolean isPushStopped(Context context) {
        // Push counts as stopped when the SDK reports it as not turned on.
        return !PushManager.getInstance().isPushTurnedOn(context);
    }

    @Override
    public void setTag(Context context, Set<String> tags, int tagRequestCode) {
        // A null or empty set sends no request.
        if (tags != null && tags.size() > 0) {
            Tag[] tagParam = new Tag[tags.size()];
            int index = 0;
            for (String m : tags) {
                Tag t = new Tag();
                t.setName(m);
                tagParam[index++] = t;
            }
            // The request code is sent as its decimal text; for example, -42 becomes "-42".
            PushManager.getInstance().setTag(context, tagParam, "" + tagRequestCode);
        }
    }

    @Override
    public String getRegistrationId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    @Override
    public int getRegType() {
        return 1;
    }


    public void checkManifest(Context context) {
        // Any Throwable from the manifest check is printed and swallowed, so callers never see a
        // failure.
        try {
            //检测清单文件的可用性
            PushManager.getInstance().checkManifest(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
