/*
 * Holds the screen size in pixels, cached by init from an activity or otherwise read from
 * resources, and converts dp to px and px to sp with rounding.
 */
package com.rallerel.oa.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    private static int sScreenWidth;
    private static int sScreenHeight;

    /**
     * Records the size of the activity's window; getScreenWidth/Height measure again when it was
     * never recorded.
     */
    public static void init(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // A cached width of 0, which is its value before init, falls back to the context's display
        // metrics.
        return sScreenWidth > 0 ? sScreenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return sScreenHeight > 0 ? sScreenHeight : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        // Reads the system resources, so no context is needed; adding 0.5 before truncating rounds
        // the result, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Divides by scaledDensity, which includes the font scale; e.g. 32 px at 3.0 gives 10.67 +
        // 0.5, so 11 sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
