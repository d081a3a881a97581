// Stands for Huawei HMS Push (com.huawei.hms.push, a vendor service): with auto-init on, a token is
// made (kept in the app's preferences) and handed to the app's HmsMessageService declared in the
// manifest (onNewToken), as HMS does; the push switch is kept.
package com.huawei.hms.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.aaid.HmsInstanceId;

public class HmsMessaging {

    private static HmsMessaging instance;
    private final Context context;
    private boolean autoInit;
    private boolean pushOn = true;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging(context);
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInit;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInit = enable;
        if (enable) {
            final String token = HmsInstanceId.getInstance(context).token();
            new Handler(Looper.getMainLooper()).post(() -> {
                HmsMessageService service = findService(context);
                if (service != null) {
                    service.onNewToken(token);
                }
            });
        }
    }

    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }

    private static HmsMessageService findService(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) {
                return null;
            }
            for (ServiceInfo info : services) {
                Class<?> cls = Class.forName(info.name);
                if (HmsMessageService.class.isAssignableFrom(cls)) {
                    // The app's service is created here as a plain object that the system never
                    // started and that has no Context attached, whereas HMS calls onNewToken on
                    // the running service.
                    return (HmsMessageService) cls.getConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
