/*
 * Same flow as the call guide dialog but with its own layout: cancel and confirm each dismiss the
 * dialog and report to DialogCallback, and outside touches are ignored.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class PermissionSettingGuideDialog(context: Context, var callback: DialogCallback) : CommonDialog(context) {

    override fun initView() {
        // onCancel fires while the dialog is still showing; confirm dismisses first.
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }


    override fun cancelFromTouchOutside(): Boolean {
        return false
    }

    override fun setLayoutResId(): Int {
        return R.layout.permission_guide_layout
    }
}
