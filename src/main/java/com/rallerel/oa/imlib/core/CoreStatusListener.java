package com.rallerel.oa.imlib.core;

/**
 * 此类未启用，以后需要独立时再添加
 */
@Deprecated
public interface CoreStatusListener {
    /**
     * 核心服务初始化完毕回调此方法
     */
    void onCoreReady();
}
