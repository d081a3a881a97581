/*
 * Static, stateless helpers for the chat screens.
 */
package com.rallerel.oa.im.util.input;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers of the chat screens: local file check, download header, progress and size text.
 */
public class IMFileUtil {

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The value is the package name and version, for example "pkg/1.0".
     */
    public static void addFileDownloadHeader(DownloadTask.Builder builder, Context context, String versionName) {
        builder.addHeader("User-Agent", context.getPackageName() + "/" + versionName);
    }

    /**
     * Share of the download done, 0..1.
     */
    public static double dealProgress(long currentOffset, long totalLength) {
        // An unknown or zero length gives 0 instead of dividing by zero.
        if (totalLength <= 0) {
            return 0;
        }
        // 512 of 2048 bytes gives 0.25.
        return (double) currentOffset / totalLength;
    }

    /**
     * Uses steps of 1024 and two decimals: 1023 gives "1023B", 1536 gives "1.50KB", and 3145728
     * gives "3.00MB".
     */
    public static String fromatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
