/*
 * Drives HMS push behind the vendor handler contract. init enables auto-initialisation and turns
 * push on; on HarmonyOS it also requests the token itself on a background thread. Tokens fetched
 * here and tokens delivered to HWMsgService are saved under the same key, which getRegistrationId
 * reads back. Both paths report the token through an MGPushMsgReceiver that wraps the factory
 * handler for type 13. Stop, resume, tag and debug calls do nothing, and isPushStopped always
 * returns false.
 */
package com.rallerel.oa.repository.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.PushInternalUtils;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.rallerel.oa.presentation.MGPushMsgReceiver;

import java.util.Set;

/**
 *华为推送SDK
 */
public class HWPushHandler implements IPushFirmHandler {
    /**
     * Manifest meta-data key whose integer value getToken uses as the HMS app id.
     */
    public static final String META_KEY_APP_ID = "com.huawei.hms.client.appid";
    private static final String TAG = "HWPushHandler";

    /**
     * Created on the first init and reused on later calls.
     */
    private HmsMessaging mHmsMessaging;

    @Override
    public void init(Context context) {
        try {
            LogUtil.e(TAG, "init");
            if (mHmsMessaging == null) {
                mHmsMessaging = HmsMessaging.getInstance(context);
            }
            // The setting is written only when it is off, so repeated init calls leave an enabled
            // setting as it is.
            if (!mHmsMessaging.isAutoInitEnabled()) {
                mHmsMessaging.setAutoInitEnabled(true);
            }
            mHmsMessaging.turnOnPush();

            // HarmonyOS 上主动获取 token
            if (isHarmonyOs()) {
                // A token obtained this way goes through sendRegTokenToServer, which repeats the
                // save-and-report steps of HWMsgService.onNewToken.
                getToken(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程获取 token，成功后上报
     *
     * @param context 上下文
     */
    private void getToken(final Context context) {
        // The HMS token request blocks, so each call starts its own thread and init returns at
        // once.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id is read from meta-data as an int and turned back into a string
                    // for the getToken call.
                    int appId = PushInternalUtils.getAppMetaData4Int(context, META_KEY_APP_ID);
                    LogUtils.e(TAG, "appId  " + appId);
                    String token = HmsInstanceId.getInstance(context).getToken(String.valueOf(appId), "HCM");
                    LogUtils.e(TAG, "get token: " + token);
                    // An empty token is neither saved nor reported.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * HarmonyOS判断
     */
    public static boolean isHarmonyOs() {
        boolean isHarmonyOs = false;
        try {
            // The class is looked up by reflection. If it is missing, or any later step throws,
            // the empty catch leaves the result false.
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            // The class object is passed as the receiver, which is ignored because getOsBrand is
            // called as a static method.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The comparison ignores case, so a brand of "harmony" or "HARMONY" also yields true.
            isHarmonyOs = "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return isHarmonyOs;
    }

    /**
     * Runs on the getToken thread. It saves the token under the key getRegistrationId reads, then
     * reports it with 13 in both type fields.
     */
    private void sendRegTokenToServer(String registrationId) {
        MMKVUtil.putString("PUSH_REG_TOKEN_HUAWEI", registrationId);
        PushMsgEntity msgEntity = new PushMsgEntity("", "", "", "", registrationId, 13, 13, "");
        new MGPushMsgReceiver(PushFirmFactory.getPushFirmHandler(13)).onRegistered(msgEntity);
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int repeat) {
    }

    @Override
    public String getRegistrationId(Context context) {
        LogUtil.e(TAG, "getRegistrationId");
        // Returns the last saved token, or an empty string before any token has been saved.
        return MMKVUtil.getString("PUSH_REG_TOKEN_HUAWEI", "");
    }

    @Override
    public int getRegType() {
        // The same value that keys the factory lookups and fills the type fields of reported
        // entities.
        return 13;
    }

    @Override
    public void stopPush(Context context) {
    }

    @Override
    public void resumePush(Context context) {
    }

    @Override
    public void setDebugMode(boolean isDebug) {
    }
}
