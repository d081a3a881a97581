/*
 * Runs a barcode scan screen. initListener calls init, and init posts a delayed task that builds a
 * CaptureManager on the capture layout, makes this activity its result listener and starts
 * decoding. A picture returned through onActivityResult is decoded from its URI by the same
 * manager. Each decoded string reaches onQRcodeResult, which posts it to the getDataByCode
 * endpoint through TaskStarter and routes a response that has data with RouteHelper.jumpByType.
 * The lifecycle overrides forward resume, pause, save and destroy to the manager and layout, and
 * they share mPaused with the result callback.
 */
package com.rallerel.oa.personal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.viewmodel.AttachmentListViewModel
import com.rallerel.oa.databinding.ActivityCaptureBinding
import com.rallerel.oa.model.ScanResultBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.scheme.ActionResultListener
import com.rallerel.oa.scheme.RouteHelper
import com.dorbedex.zxing.CaptureManager
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack

/**
 * 描述: 扫码页面
 */
class CaptureScanActivity : BaseActivity<ActivityCaptureBinding>(),
    CaptureManager.BarcodeResultListener {

    private val TAG = javaClass.simpleName

    private var mCaptureMgr: CaptureManager? = null

    private var mTaskStarter: TaskStarter? = null

    /**
     * Handler() takes the looper of the thread that first reads this lazy field, which is the one
     * running init; onDestroy clears its pending posts.
     */
    private val mCaptureTypeChangeHandler by lazy { Handler() }

    /**
     * Set in onPause and cleared in onResume; onQRcodeResult drops any result that arrives while
     * it is true.
     */
    private var mPaused = false

    private var viewModel: AttachmentListViewModel? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // 获取附件列表viewModel
        viewModel = ViewModelProvider(this).get(AttachmentListViewModel::class.java)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)

        // 扫描页面保持屏幕常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initListener() {
        binding.ivLeft.setOnClickListener {
            finish()
        }
        init()
    }

    private fun init() {
        binding.captureLayout.visibility = View.VISIBLE
        // The manager is created 200 ms after init, and mCaptureMgr stays null until then, so
        // lifecycle calls and picked pictures in that window do nothing to it; the null check
        // stops a second run from building another manager.
        mCaptureTypeChangeHandler.postDelayed({
            if (mCaptureMgr == null) {
                mCaptureMgr = CaptureManager(
                    this@CaptureScanActivity,
                    binding.captureLayout
                )
                mCaptureMgr?.run {
                    initializeFromIntent(this@CaptureScanActivity.intent, null)
                    setBarcodeResultListener(this@CaptureScanActivity)
                    decode()
                }
            }
            // Resume is called here because the activity's own onResume may already have run while
            // the manager was still null.
            mCaptureMgr?.onResume()
            binding.captureLayout.resume()
        }, 200)

        // Set at once, before the delayed block builds the manager, so it exists before any decode
        // result can reach parseResult.
        mTaskStarter = TaskStarter(this)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a picked picture (RESULT_OK) with a non-empty URI is decoded. Decoding runs on a
        // ThreadManager thread, not the main thread.
        if (resultCode == RESULT_OK) {
            val uriString = data?.data?.toString()
            if (uriString.isNullOrEmpty()) {
                Log.e(TAG, "onActivityResult() null == data")
                return
            }
            ThreadManager.execute {
                val uri = Uri.parse(uriString)
                mCaptureMgr?.decodeFromUri(uri)
            }
        }
        // Reached for every result except an OK one with an empty URI, whose early return skips
        // the super call.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureMgr?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The capture layout sees each key first; only keys it does not consume fall through to
        // the default handling.
        return binding.captureLayout.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mPaused = false
        mCaptureMgr?.onResume()
        binding.captureLayout.resume()
    }

    override fun onPause() {
        super.onPause()
        mPaused = true
        mCaptureMgr?.onPause()
        binding.captureLayout.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the delayed setup from init if it has not run yet, and the listener is
        // cleared so later decodes do not call back into this activity.
        mCaptureTypeChangeHandler.removeCallbacksAndMessages(null)
        mCaptureMgr?.setBarcodeResultListener(null)
        mCaptureMgr?.onDestroy()
    }

    private fun isInAppScheme(result: String?): Boolean {
        return null != result && result.isNotEmpty() && result.startsWith("omgotv://")
    }

    private fun parseResult(resultString: String?) {
        resultString?.run {
            val postHttpParams = PostHttpParams().apply {
                put("content", resultString)
            }
            // The scanned text is sent unchanged as the content parameter, to a path appended to
            // the current ServerHostUtil.host.
            val url = ServerHostUtil.host + "/api/message/getDataByCode"
            // If mTaskStarter is null, the safe calls skip the request and nothing is shown.
            mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, postHttpParams,
                object : HttpCallBack<ScanResultBean?>() {
                    override fun success(resultData: ScanResultBean?) {
                        // A response code that fails checkResponse ends here with no toast.
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                            return
                        }
                        resultData?.run {
                            // Only a bean with non-null data is routed, and the screen closes only
                            // when the listener reports openSuccess.
                            if (data != null) {
                                RouteHelper.jumpByType(this@CaptureScanActivity, this, object : ActionResultListener {
                                    override fun startOpen() {
                                    }

                                    override fun openSuccess() {
                                        finish()
                                    }

                                    override fun openFailed() {
                                        ToastUtil.showToastShort(R.string.capture_scan_open_failed)
                                    }
                                }, viewModel)
                            }
                        }
                    }

                    override fun previewCache(resultData: ScanResultBean?) {

                    }

                    override fun failed(
                        resultData: ScanResultBean?,
                        httpStatus: Int,
                        code: Int,
                        info: String?,
                        e: Throwable?
                    ) {
                        // The failure toast shows only when the code passes checkResponse;
                        // otherwise this returns before super.failed.
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                            return
                        }
                        super.failed(resultData, httpStatus, code, info, e)
                        ToastUtil.showToastShort(R.string.capture_scan_open_failed)
                    }
                })
        }
    }

    /**
     * A null or empty result shows the cancel toast; a result that arrives while paused is dropped
     * with no feedback.
     */
    override fun onQRcodeResult(resultString: String?) {
        if (mPaused) {
            return
        }

        if (resultString.isNullOrEmpty()) {
            ToastUtil.showToastShort(R.string.me_login_capture_cancel)
            return
        }

        parseResult(resultString)
    }
}
