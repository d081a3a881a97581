/*
 * Reports whether the device has a connected active network, using the context held by AppUtils.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.INSTANCE.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service, the device is reported as offline.
        if (cm == null) {
            return false;
        }
        // With no active network this is null, which also counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
