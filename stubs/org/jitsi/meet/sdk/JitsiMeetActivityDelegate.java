// Stands for the Jitsi Meet SDK's activity delegate (org.jitsi.meet.sdk): asks the platform for the
// permissions and hands the result to the listener; the host lifecycle calls are accepted.
package org.jitsi.meet.sdk;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.PermissionListener;

public class JitsiMeetActivityDelegate {

    private static PermissionListener permissionListener;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    public static void onHostResume(Activity activity) {
    }

    public static void onHostPause(Activity activity) {
    }

    public static void onHostDestroy(Activity activity) {
    }
}
