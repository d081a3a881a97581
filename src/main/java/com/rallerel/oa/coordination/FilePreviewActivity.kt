/*
 * Displays a local document inside a TbsReaderView and falls back to another app when the reader
 * cannot open it. onIntentAction reads the name and path extras, using "" when either is absent.
 * onInitializeUI shows an error panel if either value is empty. Otherwise it adds a full-size
 * reader, asks preOpen about the file's extension and opens the file with a temp directory. If
 * preOpen refuses, showOpenByIntent shows a button that hands the path to DocumentIntentUtils,
 * throttled to one launch per 500 ms.
 */
package com.rallerel.oa.coordination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.databinding.ActivityFilePreviewBinding
import com.rallerel.oa.imlib.utils.DocumentIntentUtils
import com.rallerel.oa.base.utils.LogUtil
import com.tencent.smtt.sdk.TbsReaderView

import java.io.File

class FilePreviewActivity : BaseActivity<ActivityFilePreviewBinding>() {
    /**
     * Both are lateinit, so reading them before onIntentAction assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileName: String
    lateinit var filePath: String

    /**
     * Stays null when a required extra was empty, so the safe call in onDestroy does nothing.
     */
    private var mReaderView: TbsReaderView? = null

    companion object {
        /**
         * Callers must use these keys for the extras.
         */
        const val FILE_NAME = "file_preview_name"
        const val FILE_PATH = "file_preview_path"
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        // A null intent or missing extra gives "", which the emptiness check in onInitializeUI
        // catches.
        fileName = intent?.getStringExtra(FILE_NAME) ?: ""
        filePath = intent?.getStringExtra(FILE_PATH) ?: ""
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        val context = this@FilePreviewActivity
        binding.titleBar.setClickListener({
            finish()
        })
        // The title is set before the check so the name still shows on the error screen.
        binding.titleBar.setTitle(fileName)
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
            showError()
            return
        }
        mReaderView = TbsReaderView(context, null)
        binding.content.addView(
            mReaderView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Gets the extension from getExt. A false result, or a null view, leads to the
        // external-app fallback.
        val iniResult = mReaderView?.preOpen(getExt(filePath), false) ?: false
        if (iniResult) {
            val bundle = Bundle()
            bundle.putString("filePath", filePath)
            // getTempPath may return null, and the bundle then carries a null tempPath.
            bundle.putString("tempPath", getTempPath(context))
            mReaderView?.openFile(bundle)
        } else {
            showOpenByIntent()
        }
    }


    private fun showError() {
        binding.empty.visibility = View.VISIBLE
        binding.tips.text = "无法预览文件"
        binding.openByIntent.visibility = View.GONE
    }

    private fun showOpenByIntent() {
        binding.empty.visibility = View.VISIBLE
        binding.tips.text = "文件预览失败"
        binding.openByIntent.visibility = View.VISIBLE
        // 防止短时间内重复点击
        binding.openByIntent.setOnClickListener(object : View.OnClickListener {
            var minClickTime: Long = 500
            var lastTime: Long = 0
            override fun onClick(v: View?) {
                // A limit of 0 or less turns throttling off.
                if (minClickTime <= 0) {
                    openFileByIntent(this@FilePreviewActivity, filePath)
                    return
                }
                val time = System.currentTimeMillis()
                // Clicks at 1000 ms and 1300 ms are 300 ms apart, which is not more than 500, so
                // the second is dropped. lastTime changes only on an accepted click, so the window
                // counts from the last launch.
                if (time - lastTime > minClickTime) {
                    openFileByIntent(this@FilePreviewActivity, filePath)
                    lastTime = time
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        })
    }

    private fun openFileByIntent(context: Context, path: String) {
        try {
            // Any exception thrown while launching is shown as a toast instead of propagating.
            DocumentIntentUtils.startDocumentIntent(context, path, getExt(path))
        } catch (e: Exception) {
            ToastUtil.showToastShort("打开失败，请稍后再试")
        }
    }

    private fun getExt(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        // Without a dot, lastIndexOf gives -1 and the whole string is returned: "a/b.pdf" gives
        // "pdf", "report" gives "report".
        val index: Int = path.lastIndexOf(".")
        return path.substring(index + 1)
    }

    private fun getTempPath(context: Context): String? {
        // getExternalFilesDir returns null when shared storage is unavailable. The result of
        // mkdirs is ignored.
        val file = context.getExternalFilesDir("Temp") ?: return null
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    override fun onDestroy() {
        super.onDestroy()
        mReaderView?.onStop()
    }

}
