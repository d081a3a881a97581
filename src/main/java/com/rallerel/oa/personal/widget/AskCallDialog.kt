/*
 * Bottom-anchored, animated dialog asking whether to call number and reporting the choice to
 * callback; touching outside dismisses it.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class AskCallDialog(context: Context, var number: String, var callback: DialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.ask_call_dialog_layout

    override fun cancelFromTouchOutside() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // window may be null, in which case the animation and bottom gravity are skipped.
        window?.run {
            setWindowAnimations(R.style.dialogWindowAnim)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        // The number fills the placeholder in the user_ask_call string.
        findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.user_ask_call, number)
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            // Unlike cancel, confirm dismisses before calling back, so onConfirm runs after the
            // dialog is closed.
            dismiss()
            callback.onConfirm()
        }
    }
}
