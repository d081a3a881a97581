// Stands for the Jitsi Meet SDK's host-activity interface (org.jitsi.meet.sdk, an RTC service).
package org.jitsi.meet.sdk;

import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface extends ActivityCompat.OnRequestPermissionsResultCallback {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
