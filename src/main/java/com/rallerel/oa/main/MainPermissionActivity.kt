/*
 * Shows a notice page from the server host in a WebView built in code, with a loading dialog over
 * it until the page reports full progress. Opening the screen stores app_first_open as false. The
 * WebView uses the application context, is added to the layout container in initData, and is
 * removed and destroyed in onDestroy. initData must therefore run before onDestroy so that the
 * lateinit field is set. The back button ignores taps within 500 ms of the last accepted one.
 */
package com.rallerel.oa.main

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.databinding.ActivityMainPermissionLayoutBinding
import com.rallerel.oa.ui.widget.MgWebView
import com.rallerel.oa.ui.widget.dialog.LoadingDialog

import java.util.concurrent.atomic.AtomicBoolean

class MainPermissionActivity : BaseActivity<ActivityMainPermissionLayoutBinding>() {
    private lateinit var mWebView: MgWebView
    /**
     * The host is read once, when the activity is constructed.
     */
    private val mUrl = ServerHostUtil.getHost() + "/Home/index/help?type=notice"
    private val mWebViewContainer by lazy { binding.webViewContainer }
    private val mLoadingDialog by lazy { LoadingDialog(this) }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        // Stored as soon as the UI is built, before the page has loaded.
        MMKVUtil.putBoolean("app_first_open", false)
        // 防止快速重复点击返回
        val minClickTime = 500L
        var lastTime = 0L
        binding.back.setOnClickListener {
            if (minClickTime <= 0L) {
                onBackPressed()
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            // For example, with taps at 1000 and 1300 ms the second comes 300 ms later, not more
            // than 500, so it is dropped; lastTime moves only on accepted taps.
            if (currentTimeMillis - lastTime > minClickTime) {
                onBackPressed()
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }

    override fun initData() {
        super.initData()
        mLoadingDialog.showLoading()
        mWebView = MgWebView(AppUtils.getContext())
        configWebView()
        mWebViewContainer.addView(mWebView)
        mWebView.loadUrl(mUrl)
    }

    private fun configWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true)
        mWebView.setWebChromeClient(object : WebChromeClient() {
            // Progress 100 can be reported more than once for one load; compareAndSet lets only
            // the first report dismiss the dialog.
            val isLoadFinish: AtomicBoolean = AtomicBoolean(false)
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    if (!isLoadFinish.compareAndSet(false, true)) return
                    mLoadingDialog.dismissLoading()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the container before it is destroyed.
        mWebViewContainer.removeView(mWebView)
        mWebView.removeAllViews()
        mWebView.destroy()
    }
}
