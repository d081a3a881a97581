/*
 * Reacts to push events that arrive as PushMsgEntity. A registration event tags the device with
 * the app version name through the injected IPushFirmHandler, then asks PushRemoteDataManager to
 * report the registration id. Pass-through messages and notification opens are only logged.
 * Instances hold only the handler, so a new receiver can be built for each event.
 */
package com.rallerel.oa.presentation;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oa.PushRemoteDataManager;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.entity.PushMsgEntity;
import com.rallerel.oa.interactor.AbsPushMsgReceiver;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.rallerel.oa.utils.AppBaseInfoUtil;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MGPushMsgReceiver extends AbsPushMsgReceiver<PushMsgEntity> {

    /**
     * May be null; onRegistered then skips both tagging and reporting.
     */
    private IPushFirmHandler mPushFirmHandler;
    private static final String TAG = "MGPushMsgReceiver";

    public MGPushMsgReceiver(IPushFirmHandler pushFirmHandler) {
         this.mPushFirmHandler = pushFirmHandler;
    }

    @Override
    public void onNewThroughMsg(PushMsgEntity msgParams) {
        LogUtils.e(TAG, "onNewThroughMsg -> " + msgParams);
    }

    /**
     * 注册成功回调
     * 以版本号注册 tag
     * 上报注册码到服务器
     * @param msgParams
     */
    @Override
    public void onRegistered(PushMsgEntity msgParams) {
        LogUtils.e(TAG, "onRegisterData -> " + msgParams);
        Context context = AppUtils.INSTANCE.getContext();
        // If the app context, the message or the handler is missing, nothing is tagged or
        // reported.
        if (context != null && msgParams != null && mPushFirmHandler != null) {
            //添加tag
            Set<String> tags = new LinkedHashSet<>();
            String versionName = AppBaseInfoUtil.getVersionName();
            // Only a non-empty name that passes isValidTagAndAlias is used. For example, 1.2.3
            // qualifies but 1.2.3-beta does not, since '-' is outside the allowed set.
            if (!TextUtils.isEmpty(versionName) && isValidTagAndAlias(versionName)){
                tags.add(versionName);
                // Any int may be drawn, negative ones included; it is forwarded as the tag request
                // code.
                int tagRequestCode = new Random().nextInt();//随机数
                mPushFirmHandler.setTag(context, tags, tagRequestCode);
            }

            //上报到云端
            PushRemoteDataManager.getInstance().reportRegId4Registered();
        }
    }

    /**
     * 通知推送点击
     *
     * @param mpMsg
     * @param context
     */
    @Override
    public void onNotifyMessageOpened(PushMsgEntity mpMsg, Context context) {
        try {
            LogUtils.e(TAG, "NotificationTemp openActivity4Notification open");
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "NotificationTemp openActivity4Notification  throwable:" + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * 校验标签 由‘数字、英文字母、中文’及部分符号组成
     *
     * @param alias
     * @return
     */
    private static boolean isValidTagAndAlias(String alias) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(alias);
        return m.matches();
    }
}
