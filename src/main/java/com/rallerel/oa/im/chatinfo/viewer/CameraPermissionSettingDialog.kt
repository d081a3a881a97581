/*
 * Shows the camera permission guide layout as a CommonDialog. Cancel calls callback.onCancel and
 * then dismisses, while confirm dismisses and then calls callback.onConfirm.
 */
package com.rallerel.oa.im.chatinfo.viewer

import android.content.Context
import android.widget.TextView

import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

/**
 * callback is a var read at click time, so replacing it after construction changes which handler
 * the buttons reach.
 */
class CameraPermissionSettingDialog(context: Context, var callback: DialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.camera_permission_guide_layout

    override fun initView() {
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            callback.onCancel()
            dismiss()
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }

    override fun cancelFromTouchOutside() = false
}
