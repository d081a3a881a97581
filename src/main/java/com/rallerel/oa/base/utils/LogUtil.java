/*
 * Wraps android.util.Log behind one static switch: each method logs only while sSwitch is true,
 * and a null message is logged as the text "null".
 */
package com.rallerel.oa.base.utils;

import android.util.Log;

/**
 * 日志工具，setSwitch(false) 后不再输出
 */
public class LogUtil {

    /**
     * Starts true, so logging stays on until setSwitch(false) is called.
     */
    private static boolean sSwitch = true;

    public static void setSwitch(boolean on) {
        sSwitch = on;
    }

    public static void d(String tag, String msg) {
        if (sSwitch) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sSwitch) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sSwitch) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (sSwitch) Log.e(tag, String.valueOf(msg));
    }

    /**
     * The tag is the simple name of cls, and tr adds its stack trace to the entry.
     */
    public static void e(Class<?> cls, String msg, Throwable tr) {
        if (sSwitch) Log.e(cls.getSimpleName(), String.valueOf(msg), tr);
    }
}
