/*
 * Dialog confirming a cache clear that forwards the button choice to callback and closes itself,
 * while throttling repeated taps on each button.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.view.View
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class ClearCacheDialog(context: Context, var callback: DialogCallback) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.clear_cache_dialog_layout

    override fun cancelFromTouchOutside() = true

    override fun initView() {
        // Clicks within 500 ms of the last accepted one are ignored
        findViewById<View>(R.id.cancel)!!.run {
            // Each button keeps its own lastTime, captured by its listener, so the two are
            // throttled independently; starting at 0 lets the first tap through.
            var lastTime = 0L
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    callback.onCancel()
                    dismiss()
                    // The time is recorded only for accepted clicks, so a rejected tap does not
                    // extend the window: taps at 1000 and 1400 ms drop the second, and one at 1600
                    // ms is accepted.
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
                }
            }
        }
        findViewById<View>(R.id.confirm)!!.run {
            var lastTime = 0L
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    callback.onConfirm()
                    dismiss()
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
                }
            }
        }
    }
}
