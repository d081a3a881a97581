/*
 * A confirmation dialog for deleting a contact. It shows a remark naming the user, a cancel button
 * that only dismisses, and an agree button that dismisses and then notifies the listener. Views
 * are bound in onCreate inside LoginSafeLoadHelper.safeLoad. Until then tvRemark is null, so
 * setUserName only has an effect after the dialog is created. Both buttons use a throttled click
 * handler.
 */
package com.rallerel.oa.personal.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.login.util.LoginSafeLoadHelper

class ContactsDeleteDialog(context: Context) : AlertDialog(context, R.style.customDialog) {

    var onDialogCLickListener: OnDialogCLickListener? = null
    private var tvRemark: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_contacts_delete)
        LoginSafeLoadHelper.safeLoad {
            initView()
        }
    }

    private fun initView() {
        tvRemark = findViewById(R.id.tv_remark)
        // The !! throws if the layout lacks this id.
        findViewById<View>(R.id.btn_cancel)!!.onThrottleClick(500L) {
            dismiss()
        }

        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        findViewById<View>(R.id.btn_agree)!!.onThrottleClick(500L) { v ->
            dismiss()
            onDialogCLickListener?.onClick(v)
        }
    }

    fun setUserName(userName: String?) {
        tvRemark?.text = context.getString(R.string.contacts_delete_remark, userName)
    }

    override fun show() {
        super.show()
        // Set after super.show(), once the window exists, to apply a light dim of 0.3 behind the
        // dialog.
        window?.let {
            val params = it.attributes
            params.dimAmount = .3f
            it.attributes = params
        }
    }

    interface OnDialogCLickListener {
        fun onClick(v: View)

    }
}

/**
 * 点击防抖：距上次触发不足 minClickTime 毫秒的点击被忽略
 */
private inline fun View.onThrottleClick(minClickTime: Long, crossinline onClick: (View) -> Unit) {
    // Each call captures its own lastTime, so each button throttles on its own. The first tap
    // always passes, because the current time is far above 0 plus the interval.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval turns off throttling.
        if (minClickTime <= 0L) {
            onClick(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The check is strict. With 500 ms and an accepted tap at 1000, a tap at 1500 is ignored
        // and one at 1501 fires. Ignored taps do not reset lastTime.
        if (currentTimeMillis - lastTime > minClickTime) {
            onClick(it)
            lastTime = currentTimeMillis
        } else {
            LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
        }
    }
}
