package com.rallerel.oa.utils;

import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.DeviceInfoUtil;

/**
 * App 与设备基础信息，取自 AppUtils 与 DeviceInfoUtil
 */
public class AppBaseInfoUtil {

    public static String getVersionName() {
        return AppUtils.INSTANCE.getVersionName();
    }

    /**
     * The same version name on phones and tablets.
     */
    public static String getVersionNameByTablet() {
        return getVersionName();
    }

    public static String getModel() {
        return DeviceInfoUtil.getModel();
    }

    public static String getOsVersion() {
        return DeviceInfoUtil.getOsVersion();
    }

    public static String getDeviceId() {
        return DeviceInfoUtil.getDeviceId(AppUtils.INSTANCE.getContext());
    }

    public static String getMf() {
        return Build.MANUFACTURER;
    }

    /**
     * "1" when the app's notifications are switched on in system settings, else "0".
     */
    public static String getSystemSwitchState() {
        return NotificationManagerCompat.from(AppUtils.INSTANCE.getContext()).areNotificationsEnabled() ? "1" : "0";
    }
}
