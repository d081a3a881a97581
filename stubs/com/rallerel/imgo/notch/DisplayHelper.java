// Stands for the QMUI display helper copied into com.rallerel.imgo.notch: dp to px by the screen density.
package com.rallerel.imgo.notch;

import android.content.Context;

public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
