package com.rallerel.oa.interactor;

import android.content.Context;

/**
 * Subclasses must handle registration and pass-through messages; notification clicks do nothing
 * unless overridden.
 */
public abstract class AbsPushMsgReceiver<P> {
    /**
     * 注册成功之后返回id
     *
     * @param registrationId 注册成功之后返回的通道Id
     */
    public abstract void onRegistered(P registrationId);

    /**
     * 穿透消息
     *
     * @param message 穿透消息
     */
    public abstract void onNewThroughMsg(P message);

    /**
     * 通知点击
     *
     * @param message 内容
     * @param context 上下文
     */
    public void onNotifyMessageOpened(P message, Context context) {
    }
}
