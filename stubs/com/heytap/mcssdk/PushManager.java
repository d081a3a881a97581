// Stands for OPPO push (com.heytap.mcssdk, a vendor service): register makes a register id (kept in the
// app's preferences) and reports it to the callback; pause/resume and tags are kept.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.mcssdk.callback.PushAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String registerId;
    private boolean paused;
    private List<String> tags = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * No OPPO server is reached: the id is a random value made on this device and reported with
     * code 0, even on phones without the vendor service.
     */
    public void register(Context context, String appKey, String appSecret, final PushAdapter callback) {
        SharedPreferences prefs = context.getSharedPreferences("oppo_push_standin", Context.MODE_PRIVATE);
        registerId = prefs.getString("registerId", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registerId", registerId).apply();
        }
        final String id = registerId;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, id));
        }
    }

    public void requestNotificationPermission() {
    }

    public void pausePush() {
        paused = true;
    }

    public void resumePush() {
        paused = false;
    }

    public void setTags(List<String> tags) {
        this.tags = new ArrayList<>(tags);
    }

    public String getRegisterID() {
        return registerId;
    }
}
