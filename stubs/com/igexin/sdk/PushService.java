// Stands for the Getui push SDK's PushService (com.igexin.sdk): the SDK's own service, idle here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
