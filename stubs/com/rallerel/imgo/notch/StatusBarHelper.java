// Stands for the QMUI status bar helper copied into com.rallerel.imgo.notch: the status bar height
// from the platform's status_bar_height dimension.
package com.rallerel.imgo.notch;

import android.content.Context;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
