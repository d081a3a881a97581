package com.rallerel.oa.base;

/**
 * 全局构建配置，由 Application 启动时赋值
 */
public class GlobalBuildConfig {
    public static boolean DEBUG = false;
}
