package com.rallerel.oa;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.rallerel.oa.base.utils.AppUtils;

/**
 * Manifest meta-data reads for the push handlers.
 */
public class PushInternalUtils {

    public static String getAppMetaData(Context context, String key) {
        return AppUtils.INSTANCE.getAppMetaData(context, key);
    }

    /**
     * Returns 0 when the key is absent or the lookup fails.
     */
    public static int getAppMetaData4Int(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(key);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
