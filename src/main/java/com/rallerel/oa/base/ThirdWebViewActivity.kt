/*
 * BaseActivity.onCreate calls the hooks in a fixed order, and this screen relies on it:
 * onIntentAction reads the extras, onInitializeUI sets orientation, title bar and WebView clients,
 * and initData loads the URL. A load failure in the main frame, or a missing URL, shows the
 * no-data layer. A page message sent through the JavaScript bridge is posted on the event bus, and
 * the screen then closes. Back presses step through the WebView history before leaving the screen.
 */
package com.rallerel.oa.base

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.databinding.ThirdwebviewLayoutBinding
import com.rallerel.oa.base.event.WebViewDataEvent
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.ui.widget.dialog.WebViewBottomDialog

/**
 * 网页容器。extras: url（必填），title（空时取网页标题），isVertical（默认 true 竖屏，false 横屏），
 * isShowTitleBar（默认 true），mF_type / itemName（审批表单的 webview 取数字段）。
 * The page hands data back by calling window.android.postMessage(json): the JSON is posted as
 * WebViewDataEvent (observed by the form field of type webview_data) and the page closes.
 */
open class ThirdWebViewActivity : BaseActivity<ThirdwebviewLayoutBinding>() {

    private var mUrl: String? = null
    private var mTitle: String? = null
    private var isVertical = true
    private var isShowTitleBar = true
    private var mFType: String? = null
    private var mItemName: String? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mUrl = intent?.getStringExtra("url")
        mTitle = intent?.getStringExtra("title")
        // The elvis default keeps portrait when there is no intent at all, not just when the extra
        // is missing.
        isVertical = intent?.getBooleanExtra("isVertical", true) ?: true
        isShowTitleBar = intent?.getBooleanExtra("isShowTitleBar", true) ?: true
        mFType = intent?.getStringExtra("mF_type")
        mItemName = intent?.getStringExtra("itemName")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        requestedOrientation = if (isVertical) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.layoutTitle.root.visibility = if (isShowTitleBar) View.VISIBLE else View.GONE
        binding.layoutTitle.ivRight.visibility = View.GONE
        binding.layoutTitle.tvRight.visibility = View.GONE
        // The title extra wins, then itemName, then "". For example, a null title and itemName
        // "Invoice" shows "Invoice".
        binding.layoutTitle.tvTitle.text = if (mTitle.isNullOrEmpty()) mItemName.orEmpty() else mTitle
        binding.rlNodata.visibility = View.GONE

        binding.webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Registers the bridge as window.android, which is where the page's postMessage call goes.
        binding.webview.addJavascriptInterface(WebDataBridge(), "android")
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images or other sub-resources leave the page shown; only a
                // main-frame failure shows the no-data layer.
                if (request.isForMainFrame) {
                    binding.rlNodata.visibility = View.VISIBLE
                }
            }
        }
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.pb.progress = newProgress
                // The bar hides once loading reaches 100 and shows again as soon as a new load
                // reports less.
                binding.pb.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // The page's own title is used only when neither extra supplied one, so it never
                // overwrites a title from the extras.
                if (mTitle.isNullOrEmpty() && mItemName.isNullOrEmpty()) {
                    binding.layoutTitle.tvTitle.text = title
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // A null or empty URL loads nothing and shows the no-data layer straight away.
        mUrl?.takeIf { it.isNotEmpty() }?.let { binding.webview.loadUrl(it) }
            ?: run { binding.rlNodata.visibility = View.VISIBLE }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLoginBack.setOnClickListener { onBackPressed() }
        binding.layoutTitle.ivRight.setOnClickListener { showMoreDialog() }
    }

    private fun showMoreDialog() {
        WebViewBottomDialog(this).apply {
            onDialogItemClickListener = object : WebViewBottomDialog.OnDialogItemClickListener {
                override fun onItemClick(v: View) {
                    // The URL of the page now shown is preferred over the starting extra; if both
                    // are null the click does nothing.
                    val url = binding.webview.url ?: mUrl ?: return
                    when (v.id) {
                        R.id.tv_refresh -> binding.webview.reload()
                        // The safe cast means that when no clipboard service is returned, nothing
                        // is copied.
                        R.id.tv_copy_url -> (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                            ?.setPrimaryClip(ClipData.newPlainText("url", url))
                        R.id.tv_browser_open -> ActivityUtil.startActivity(
                            this@ThirdWebViewActivity, Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )
                    }
                }
            }
        }.show()
    }

    override fun onBackPressed() {
        // Steps back through the page history first and leaves the screen only when no history is
        // left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy.
        binding.webview.destroy()
        super.onDestroy()
    }

    /**
     * Called by the page on a background thread.
     */
    private inner class WebDataBridge {
        @JavascriptInterface
        fun postMessage(json: String?) {
            // The bridge is called off the main thread, so posting and finish are moved to the UI
            // thread. A null json is posted as it is, and the screen closes after any message.
            runOnUiThread {
                LiveEventBus.get(WebViewDataEvent::class.java).post(WebViewDataEvent(json))
                finish()
            }
        }
    }
}
