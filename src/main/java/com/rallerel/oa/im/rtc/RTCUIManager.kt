/*
 * Keeps a context and uses XXPermissions to check whether the system overlay-window permission is
 * granted; it returns false without a context.
 */
package com.rallerel.oa.im.rtc

import android.content.Context
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class RTCUIManager(context: Context) {
    var mContext: Context? = context

    fun handleShow() {
        checkPermissionn()
    }

    /**
     * 检测否有悬浮窗权限
     */
    fun checkPermissionn(): Boolean {
        if (mContext == null) {
            return false
        }
        return XXPermissions.isGranted(mContext,Permission.SYSTEM_ALERT_WINDOW)
    }
}
