// Stands for the Getui push SDK (com.igexin.sdk, a vendor service): initialize makes a client id (kept
// in the app's preferences) and hands it, with the online state, to the app's GTIntentService declared
// in the manifest, as the SDK does; the push switch and the tags are kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The client id is a random UUID made on the device and kept in preferences at once, unlike the
 * real SDK, where the id comes from the Getui server and getClientid gives null until then. The
 * GTIntentService is a new instance made by reflection, never started as an Android service.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;
    private final Set<String> tags = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        final Context app = context.getApplicationContext();
        final String cid = getClientid(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = findIntentService(app);
            if (service != null) {
                service.onReceiveClientId(app, cid);
                service.onReceiveOnlineState(app, isPushTurnedOn(app));
            }
            if (logger != null) {
                logger.log("clientid " + cid);
            }
        });
    }

    private static GTIntentService findIntentService(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) {
                return null;
            }
            for (ServiceInfo info : services) {
                Class<?> cls = Class.forName(info.name);
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    return (GTIntentService) cls.getConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).apply();
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", true);
    }

    /**
     * This stub always returns 0, keeps the names in memory only, ignores sn and sends no command
     * result to the GTIntentService, while the real SDK sends the tags to its server and reports
     * the result through onReceiveCommandResult.
     */
    public int setTag(Context context, Tag[] tagParam, String sn) {
        tags.clear();
        for (Tag tag : tagParam) {
            tags.add(tag.getName());
        }
        return 0;
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public void checkManifest(Context context) {
        if (findIntentService(context) == null) {
            throw new IllegalStateException("no GTIntentService declared in the manifest");
        }
    }
}
