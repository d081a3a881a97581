/*
 * Uses the same gate as LogUtil but with its own flag, so turning one off leaves the other
 * logging; only the debug and error levels are offered.
 */
package com.rallerel.oa.base.utils;

import android.util.Log;

/**
 * 日志工具，setEnable(false) 后不再输出
 */
public class LogUtils {

    private static boolean sEnable = true;

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static void d(String tag, String msg) {
        if (sEnable) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (sEnable) Log.e(tag, String.valueOf(msg));
    }
}
