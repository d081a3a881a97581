package com.rallerel.oa.interactor;

import android.content.Context;

import java.util.Set;

/**
 * Each implementation wraps one push SDK behind these calls; getRegType reports which push type it
 * stands for, and every call but setDebugMode needs a Context.
 */
public interface IPushFirmHandler {

    /**
     * SDK初始化
     */
    void init(Context context);

    /**
     * 停止推送
     */
    void stopPush(Context context);

    /**
     * 恢复推送
     */
    void resumePush(Context context);

    /**
     * 获取推送是否是停止状态
     *
     * @return true：停止  false：开启状态
     */
    boolean isPushStopped(Context context);

    /**
     * 获取RegId推送id，用于推送
     */
    String getRegistrationId(Context context);

    /**
     * 设置调试模式
     *
     * @param debug true：调试模式，false：非调试模式
     */
    void setDebugMode(boolean debug);

    /**
     * 设置TAG
     *
     * @param ctx  上下文
     * @param tags 需要注册的tag
     */
    void setTag(Context ctx, Set<String> tags, int sequence);

    /**
     * 对应实际的推送类型
     */
    int getRegType();

}
