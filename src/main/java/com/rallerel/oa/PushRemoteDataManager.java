/*
 * Fetches the push channels the server enables for this device, starts each matching vendor push
 * SDK, and reports the device's push tokens and notification switch state back to the server. One
 * lazily created instance owns a single TaskStarter, which the channel request and every report
 * post share. requestInitChannel may keep a weak reference to an Activity so that later SDK setup
 * uses it instead of the application context. If the request fails, channels come from the JSON
 * stored under pref_key_push_init_channel, or else from the first supported vendor type, or 1.
 * Reports pass from reportRegId4Registered or reportLoginState through reportOpenedPushRegId and
 * sendGetuiParseLogData to postByParams.
 */
package com.rallerel.oa;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.utils.MapUtils;
import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.CollectionUtil;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.entity.BaseRequestListener;
import com.rallerel.oa.entity.ImgoHttpParams;
import com.rallerel.oa.entity.PushChannelEntity;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.network.OaCommonResponseHelper;
import com.rallerel.oa.utils.AppBaseInfoUtil;
import com.cyvenor.json.JsonUtil;
import com.cyvenor.task.ConnectionPoolUtil;
import com.cyvenor.task.TaskManager;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushRemoteDataManager {

    private static final String TAG = "PushRemoteDataManager";
    private final HashMap<String, String> mLob = new HashMap<>();

    /**
     * Static and weak, so the remembered Activity can still be garbage collected;
     * getInitPushContext falls back to the application context once it is cleared.
     */
    private static WeakReference<Activity> sActivityWeakReference;

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class ManagerHolder {
        private static final PushRemoteDataManager sInstance = new PushRemoteDataManager();
    }

    public static PushRemoteDataManager getInstance() {
        return ManagerHolder.sInstance;
    }

    private TaskManager mTaskManager;
    private TaskStarter mTaskStarter;

    private PushRemoteDataManager() {
        mTaskManager = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        mTaskStarter = new TaskStarter(AppUtils.INSTANCE.getContext(), mTaskManager, null);
    }

    //初始化 推送渠道信息
    public void requestInitChannel(Context context) {
        LogUtils.e(TAG, "initPushChannel");
        // Only Activity contexts are remembered; any other context leaves an earlier reference in
        // place.
        if (context instanceof Activity) {
            sActivityWeakReference = new WeakReference<Activity>((Activity) context);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("romVer", Build.MODEL);
        params.put("channel", PushFirmFactory.generateSupportPushFirmParams());
        String url = "https://push-api.example/v2/mpns/getInitChannel";
        mTaskStarter
                .setHttpWholeResponse(true)
                .startTask(url, params, new HttpCallBack<PushChannelEntity>() {
                    @Override
                    public void success(PushChannelEntity requestObject) {
                        // A non-null response whose code fails the check stops here without
                        // starting any SDK. A null response still goes to
                        // saveOpenedPushChannelParams and is then skipped by the null check below.
                        if(requestObject!=null && !OaCommonResponseHelper.INSTANCE.checkResponse(requestObject.code,"")){
                            return;
                        }
                        PushFirmFactory.saveOpenedPushChannelParams(requestObject);
                        if (requestObject != null && !CollectionUtil.isEmpty(requestObject.data)) {
                            LogUtils.e(TAG, "success:   channel   " + requestObject.data.get(0).channel);
                            // Every returned channel is started, not only the first one that is
                            // logged.
                            for (PushChannelEntity.DataBean dataBean : requestObject.data) {
                                PushFirmFactory.initPushFirm(dataBean.channel, getInitPushContext());
                            }
                        }
                    }

                    @Override
                    public void previewCache(PushChannelEntity previewObj) {

                    }

                    @Override
                    public void failed(PushChannelEntity errorObj, int op, int reason, String message, Throwable e) {
                        try {
                            // This mirrors the success path: a non-null error body with a failing
                            // code means no fallback setup.
                            if(errorObj!=null && !OaCommonResponseHelper.INSTANCE.checkResponse(errorObj.code,"")){
                                return;
                            }
                            // An empty default string makes the parse produce no entity, which
                            // leads to the synthesized fallback below.
                            String strJson = MMKVUtil.getString("pref_key_push_init_channel", "");
                            PushChannelEntity responseBaseNative = (PushChannelEntity) JsonUtil.jsonStringToGenericObject(strJson, PushChannelEntity.class);
                            StringBuilder stringBuilder = new StringBuilder();
                            if (responseBaseNative == null) {
                                stringBuilder.append("local null");
                                responseBaseNative = new PushChannelEntity();
                                responseBaseNative.data = new ArrayList();
                                PushChannelEntity.DataBean item = new PushChannelEntity.DataBean();
                                List<Integer> supportPushFirmType = PushFirmFactory.getSupportPushFirmType();
                                // For example, supported types [3, 5] give channel 3; an empty
                                // list gives 1.
                                item.channel = supportPushFirmType.isEmpty() ? 1 : supportPushFirmType.get(0);
                                responseBaseNative.data.add(item);
                            }

                            for (PushChannelEntity.DataBean item : responseBaseNative.data) {
                                PushFirmFactory.initPushFirm(item.channel, getInitPushContext());
                            }
                        } catch (Throwable throwable) {
                            LogUtils.e(TAG, "fail:" + throwable.getMessage());
                        }

                    }
                });
    }

    //上报设备信息
    public void reportRegId4Registered(){
        reportOpenedPushRegId("appstart");
    }

    //上报登录状态用
    public void reportLoginState(boolean isLogin){
        reportOpenedPushRegId(isLogin?"login":"logout");
    }

    public void reportOpenedPushRegId(final String action) {
        try {
            LogUtils.e(TAG, "reportOpenedPushRegId not hasOpenedPushSDK   " + action);
            // Login and logout always report. Other actions report only after a push SDK has been
            // opened. When hasOpenedPushSDK is true, the action string is never compared.
            if (!PushFirmFactory.hasOpenedPushSDK() && !action.equals("login") && !action.equals("logout")) {
                LogUtils.e(TAG, "reportOpenedPushRegId not hasOpenedPushSDK");
                return;
            }
            // The token list is sent as one JSON string.
            String pushToken = JSON.toJSONString(PushFirmFactory.getOpenedFirmTokenList());

            String  switchStr = AppBaseInfoUtil.getSystemSwitchState();
            // The previous state is read before the current one is stored, so each report carries
            // both. If the stored value is "1" and the current state is "0", preswitchapp is "1"
            // and switchapp is "0". The first report ever sends "0" as the previous state.
            String preSwitchApp = MMKVUtil.getString("preswitchapp", "0");
            MMKVUtil.putString("preswitchapp",switchStr);
            // The current switch state fills both switchapp and switchlocal.
            sendGetuiParseLogData(preSwitchApp, switchStr, switchStr, action, pushToken);
            LogUtils.e(TAG, "switchStr:" + switchStr +
                    ",action:" + action + ",pushToken:" + pushToken);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Builds the form body of the report and posts it once, with host retry off and no listener,
     * so the result is ignored.
     */
    public void sendGetuiParseLogData(String preSwitchApp, String switchApp, String switchLocal, String action,
                                      String pushToken) {
        LogUtil.e("PushRemoteDataManager", "mfToken=" + pushToken);
        Map<String, String> params = new HashMap<>();
        params.put("preswitchapp", preSwitchApp);
        params.put("switchapp", switchApp);
        params.put("switchlocal", switchLocal);
        params.put("action", action);
        params.put("pushToken", pushToken);
        params.put("type", "aphone");
        params.put("device", AppBaseInfoUtil.getModel());
        params.put("osVersion", AppBaseInfoUtil.getOsVersion());
        params.put("appVersion", AppBaseInfoUtil.getVersionName());
        params.put("did", AppBaseInfoUtil.getDeviceId());
        params.put("mf", AppBaseInfoUtil.getMf());
        params.put("uuid", CoreManager.getSelf().getUserId());
        params.put("aver", AppBaseInfoUtil.getVersionNameByTablet());
        postByParams("https://push-api.example/v4/mpns/report/parseLog", params, false, null);
    }

    public void postByParams(String url, Map<String, String> params, boolean hostRetryEnable, final BaseRequestListener listener) {
        // An empty map returns before any request is built, and the listener is never called.
        if (MapUtils.isEmpty(params))
            return;
        HttpParams mParams = new HttpParams();
        mParams.putParams(params, HttpParams.Type.BODY);
        // getTasker returns the shared starter itself, so the whole-response flag, the timeout and
        // the connection pool are set on the same object that requestInitChannel uses.
        TaskStarter taskStarter = getTasker().setHttpWholeResponse(true).setHttpConnectTimeOut(TIMEOUT);
        if (!hostRetryEnable) {
            taskStarter.setHostRetryDisable();
        }
        taskStarter.startTask(url, mParams, new HttpCallBack<String>() {
            @Override
            public void success(String requestObject) {
                if (listener != null) {
                    listener.onSuccess(requestObject);
                }
            }

            @Override
            public void previewCache(String previewObj) {

            }

            @Override
            public void failed(String errorObj, int op, int reason, String err, Throwable e) {
                // The base handling runs first, and only then is the listener told of the failure.
                super.failed(errorObj, op, reason, err, e);
                if (listener != null) {
                    listener.onFailure(op, reason, err, e);
                }
            }
        });
    }

    /**
     * This switches the shared starter to the statistics connection pool before each post and
     * returns the same instance.
     */
    private TaskStarter getTasker() {
        TaskStarter taskStarter = mTaskStarter;
        taskStarter.setConnectionPool(ConnectionPoolUtil.getStatisticsConnection());
        return taskStarter;
    }

    /**
     * The remembered Activity is preferred while it is still alive; otherwise the application
     * context is used.
     */
    private Context getInitPushContext() {
        if (sActivityWeakReference != null && sActivityWeakReference.get() != null) {
            return sActivityWeakReference.get();
        }
        return AppUtils.INSTANCE.getContext();
    }

    /**
     * Connect timeout passed to setHttpConnectTimeOut for each postByParams request.
     */
    private static final int TIMEOUT = 10000;


}
