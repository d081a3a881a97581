/*
 * Dialog for logging out that forwards cancel or confirm to callback and then closes; touches
 * outside do not dismiss it.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class AskLogoutDialog(context: Context, var callback: DialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.ask_logout_dialog_layout

    override fun cancelFromTouchOutside() = false

    override fun initView() {
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback.onConfirm()
            dismiss()
        }
    }
}
