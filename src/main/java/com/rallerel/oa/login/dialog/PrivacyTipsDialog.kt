/*
 * Shows the privacy tips dialog with three controls: the privacy link opens PrivacyPolicyActivity,
 * cancel dismisses, and agree dismisses and then forwards the click to onDialogCLickListener. Each
 * listener is an anonymous object with its own lastTime. A tap within 500 ms of the last accepted
 * tap on the same control is dropped and logged, and the throttles are independent across
 * controls.
 */
package com.rallerel.oa.login.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.ui.activity.PrivacyPolicyActivity
import com.rallerel.oa.login.util.LoginSafeLoadHelper

class PrivacyTipsDialog(context: Context) : AlertDialog(context, R.style.customDialog) {

    /**
     * Optional; when it is null, agreeing still dismisses the dialog but nothing else is notified.
     */
    var onDialogCLickListener: OnDialogCLickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_tips)
        // initView has to run after setContentView because findViewById searches the inflated
        // layout, and each !! throws if an id is missing from it.
        LoginSafeLoadHelper.safeLoad { initView() }
    }


    private fun initView() {
        findViewById<View>(R.id.tv_privacy)!!.setOnClickListener(object : View.OnClickListener {

            private val minClickTime = 500L//设置两次点击的最小中间距离。单位毫秒

            private var lastTime:Long = 0

            override fun onClick(view: View?) {

                // This branch is taken only when minClickTime is zero or less, which turns
                // throttling off.
                if (minClickTime <= 0){
                    PrivacyPolicyActivity.startPrivacyPolicyActivity(context)
                    return
                }

                val currentTime: Long = System.currentTimeMillis()
                // lastTime starts at 0, so the first tap passes. For taps at 1000 and 1400 ms, the
                // second is 400 ms after the first and is ignored, and lastTime stays at 1000.
                if (currentTime - lastTime > minClickTime) {
                    PrivacyPolicyActivity.startPrivacyPolicyActivity(context)
                    lastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }

        })
        findViewById<View>(R.id.btn_cancel)!!.setOnClickListener(object : View.OnClickListener {

            private val minClickTime = 500L//设置两次点击的最小中间距离。单位毫秒

            private var lastTime:Long = 0

            override fun onClick(view: View?) {

                if (minClickTime <= 0){
                    dismiss()
                    return
                }

                val currentTime: Long = System.currentTimeMillis()
                if (currentTime - lastTime > minClickTime) {
                    dismiss()
                    lastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }

        })

        findViewById<View>(R.id.btn_agree)!!.setOnClickListener(object : View.OnClickListener {

            private val minClickTime = 500L//设置两次点击的最小中间距离。单位毫秒

            private var lastTime:Long = 0

            override fun onClick(view: View) {

                if (minClickTime <= 0){
                    dismiss()
                    onDialogCLickListener?.onClick(view)
                    return
                }

                val currentTime: Long = System.currentTimeMillis()
                if (currentTime - lastTime > minClickTime) {
                    // The dialog is dismissed before the listener is called, so the listener runs
                    // with the dialog already closing.
                    dismiss()
                    onDialogCLickListener?.onClick(view)
                    lastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }

        })
    }

    interface OnDialogCLickListener {
        fun onClick(view: View)
    }
}
