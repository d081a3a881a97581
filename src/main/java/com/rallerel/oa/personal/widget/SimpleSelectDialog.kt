/*
 * Offers two caller-supplied choices plus cancel in a bottom-anchored dialog, reporting the pick
 * through SelectCallback. Every button goes through a click throttle, so a quick double tap cannot
 * fire a callback twice.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.ui.widget.dialog.CommonDialog

/**
 * 防止快速重复点击：两次点击间隔不超过 minClickTime 毫秒时忽略后一次
 */
private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline action: (View) -> Unit) {
    // Each call gets its own lastTime captured by the listener, so the throttle is per view.
    // Starting at 0 lets the first click pass; with 500 ms, clicks at t and t+300 run once, and a
    // third at t+600 runs again.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval disables throttling.
        if (minClickTime <= 0L) {
            action(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastTime > minClickTime) {
            action(it)
            // lastTime updates only on accepted clicks, so rejected taps do not extend the window.
            lastTime = currentTimeMillis
        } else {
            LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
        }
    }
}

class SimpleSelectDialog(context : Context ,var chose1 : String, var chose2 : String, var callback : SelectCallback) : CommonDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setWindowAnimations(R.style.dialogWindowAnim)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.gender_select_dialog_layout
    }

    override fun initView() {
        findViewById<TextView>(R.id.man_button)!!.setText(chose1)
        findViewById<TextView>(R.id.man_button)!!.onThrottleClick {
            callback.onSelectFirst()
            dismiss()
        }
        findViewById<TextView>(R.id.woman_button)!!.setText(chose2)
        findViewById<TextView>(R.id.woman_button)!!.onThrottleClick {
            callback.onSelectSecond()
            dismiss()
        }
        findViewById<TextView>(R.id.cancel_button)!!.onThrottleClick {
            dismiss()
        }
    }

    override fun cancelFromTouchOutside(): Boolean {
        return true
    }

    public interface SelectCallback {
        fun onSelectFirst()
        fun onSelectSecond()
    }
}
