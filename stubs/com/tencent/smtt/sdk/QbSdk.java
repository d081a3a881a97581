// Stands for Tencent X5 / TBS (com.tencent.smtt, a browser core downloaded at run time from the
// vendor, which cannot run here): init reports that the system web view is used (no X5 core).
package com.tencent.smtt.sdk;

import android.content.Context;

import com.tencent.smtt.utils.TbsLogClient;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    static TbsListener tbsListener;
    private static boolean downloadWithoutWifi;
    private static TbsLogClient logClient;

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    public static void setTbsLogClient(TbsLogClient client) {
        logClient = client;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
