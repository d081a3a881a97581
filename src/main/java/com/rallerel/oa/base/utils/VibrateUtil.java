/*
 * Vibrates once for the given number of milliseconds, and does nothing when there is no vibrator
 * service or the device lacks a vibrator.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
