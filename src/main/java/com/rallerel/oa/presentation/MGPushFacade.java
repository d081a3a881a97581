/*
 * Static entry points for the push layer, holding no state of their own. Initialization is handed
 * to PushRemoteDataManager, while resuming, stopping and reading a registration id go through
 * PushFirmFactory. reportOpenedPushRegId discards its argument and does nothing.
 */
package com.rallerel.oa.presentation;

import android.content.Context;

import com.rallerel.oa.PushFirmFactory;
import com.rallerel.oa.PushRemoteDataManager;

/**
 * 推送SDK集中类目
 */
public class MGPushFacade {

    /**
     * 请求初始化推送通道
     * @param mContext
     */
    public static void initPushSDK(Context mContext) {
        PushRemoteDataManager.getInstance().requestInitChannel(mContext);
    }

    public static void resumePushWithCheck() {
        PushFirmFactory.resumePush();
    }

    public static void stopPush() {
        PushFirmFactory.stopPush();
    }

    /**
     * 空实现
     */
    public static void reportOpenedPushRegId(String regId) {
    }

    /**
     * 获取任一已开启推送的注册码
     * @return
     */
    public static String getOneOpenedPushRegId(){
        return PushFirmFactory.getPushRegId(-1);
    }
}
