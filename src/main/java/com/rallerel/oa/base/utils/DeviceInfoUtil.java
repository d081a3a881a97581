/*
 * Gives a stable device id and raw build details. The id comes from the system ANDROID_ID, or,
 * failing that, from a random UUID made once and kept in private preferences.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoUtil {

    private static final String PREF_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The ANDROID_ID, or, where the system gives none, a random id made once and kept in the
     * app's preferences.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is null or empty on some devices, which sends the lookup to the stored
        // fallback.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // A UUID with its dashes removed is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background. Later calls read the same value until the app's data
            // is cleared.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
