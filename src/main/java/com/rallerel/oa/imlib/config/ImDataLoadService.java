/*
 * Starts IM configuration loading by passing the caller's callback straight to
 * ChatNetManager.INSTANCE.getIMConfig.
 */
package com.rallerel.oa.imlib.config;

import android.content.Context;

import com.rallerel.oa.imlib.helper.IMNetCallBack;
import com.rallerel.oa.imlib.net.ChatNetManager;

/**
 * 配置文件加载服务
 */
public class ImDataLoadService {
    private String TAG = "ConfigService";

    public static void startLoadConfig(Context context, IMNetCallBack<Void> callBack) {
        ChatNetManager.INSTANCE.getIMConfig(callBack);
    }


}
