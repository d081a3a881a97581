/*
 * Shows a fixed guide dialog that ignores outside touches; its two buttons close it and report the
 * choice through the supplied DialogCallback.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class PermissionCallGuideDialog(context: Context, var callback: DialogCallback) : CommonDialog(context) {


    override fun initView() {
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            // Dismissal happens before onConfirm, whereas cancel reports first and then dismisses.
            dismiss()
            callback.onConfirm()
        }
    }


    override fun cancelFromTouchOutside(): Boolean {
        return false
    }

    override fun setLayoutResId(): Int {
        return R.layout.permission_call_guide_layout
    }
}
