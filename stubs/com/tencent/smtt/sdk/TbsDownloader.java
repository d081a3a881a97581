// Stands for Tencent X5's core downloader (com.tencent.smtt.sdk): there is no core to fetch here, so
// the download ends at once with a failure code (-1) to the listener.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TbsDownloader {

    public static void startDownload(Context context) {
        final TbsListener listener = QbSdk.tbsListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDownloadFinish(-1));
        }
    }
}
