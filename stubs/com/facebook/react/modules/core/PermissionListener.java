// Stands for React Native's PermissionListener (com.facebook.react.modules.core), named by the Jitsi Meet SDK.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
