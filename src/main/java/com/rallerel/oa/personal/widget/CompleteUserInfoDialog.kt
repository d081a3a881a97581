/*
 * Bottom-anchored dialog whose single button calls callback.onConfirm without dismissing, so
 * closing it is left to the callback.
 */
package com.rallerel.oa.personal.widget

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class CompleteUserInfoDialog(var activity: Activity, var callback: DialogCallback) :
    CommonDialog(activity) {

    override fun setLayoutResId() = R.layout.complete_user_info_layout

    override fun cancelFromTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setWindowAnimations(R.style.dialogWindowAnim)
            setGravity(Gravity.BOTTOM)
        }
        // Back is forwarded to the activity once per press, ignoring auto-repeat events; returning
        // false leaves the event for the dialog's normal key handling.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
                activity.onBackPressed()
            }
            false
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.button)!!.setOnClickListener {
            callback.onConfirm()
        }
    }
}
