/*
 * Logs a throwable at error level and also posts it to Bugly crash reporting.
 */
package com.rallerel.oa.imlib.utils;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 上报不应出现的情况
 */
public class Reporter {
    private static final String TAG = "Reporter";

    public static void post(String message) {
        // Wrapping the message in a new exception records the caller's stack trace.
        post(message, new IllegalStateException(message));
    }

    public static void post(String message, Throwable t) {
        Log.e(TAG, message, t);
        CrashReport.postCatchedException(t);
    }

    public static void unreachable(Throwable t) {
        post("unreachable", t);
    }
}
