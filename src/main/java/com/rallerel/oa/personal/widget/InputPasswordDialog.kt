/*
 * Dialog that collects a password in an EditText and passes it to OnPasswordDialogCallback on
 * confirm, or reports cancel; outside touches do not close it.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog

class InputPasswordDialog(context: Context, var callback: OnPasswordDialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.dialog_input_password_layout

    override fun cancelFromTouchOutside() = false

    override fun initView() {
        val editText = findViewById<EditText>(R.id.password_edit)!!
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            // The dialog is dismissed first; the field's text is still read afterwards and passed
            // as a String, empty when nothing was typed.
            dismiss()
            callback.onConfirm(editText.text.toString())
        }
    }

    interface OnPasswordDialogCallback {
        fun onCancel()
        fun onConfirm(password: String?)
    }
}
