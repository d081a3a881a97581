/*
 * Shows the storage permission guide layout as a CommonDialog. Cancel reports onCancel before
 * dismissing, while confirm dismisses before reporting onConfirm.
 */
package com.rallerel.oa.im.chatinfo.viewer

import android.content.Context
import android.widget.TextView

import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

/**
 * Both buttons read callback when clicked, so assigning a new callback later redirects them.
 */
class StoragePermissionSettingDialog(context: Context, var callback: DialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.storage_permission_guide_layout

    override fun initView() {
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            callback.onCancel()
            dismiss()
        }

        findViewById<TextView>(R.id.confirm)
            .setOnClickListener {
                dismiss()
                callback.onConfirm()
            }
    }

    /**
     * Returns false for the base dialog's outside-touch cancel option.
     */
    override fun cancelFromTouchOutside() = false
}
