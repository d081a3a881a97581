package com.rallerel.oa.base.utils;

import android.view.View;

public class UiUtils {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long sLastClickTime;
    private static int sLastClickId;

    /**
     * False for a second click on the same view within 500 ms, true otherwise.
     */
    public static boolean isNormalClick(View view) {
        long now = System.currentTimeMillis();
        int id = view != null ? view.getId() : 0;
        boolean normal = id != sLastClickId || now - sLastClickTime > MIN_CLICK_INTERVAL;
        if (normal) {
            sLastClickTime = now;
            sLastClickId = id;
        }
        return normal;
    }
}
