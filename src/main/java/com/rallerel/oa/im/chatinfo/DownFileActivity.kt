/*
 * Shows a chat file message for download and preview. The message comes from the local message
 * database by user and message id, or else from an intent extra, and its stored path or URL gives
 * the file name and lowercase suffix. A file already on disk opens at once. Otherwise it downloads
 * into a per-user Download folder, starting by itself only on Wi-Fi and otherwise when the button
 * is tapped. A finished download writes its path to the field, the message and the database, then
 * opens in the embedded reader, or in another app when the reader declines the suffix.
 */
package com.rallerel.oa.im.chatinfo

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import coil.load
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityMucDateilsBinding
import com.rallerel.oa.im.util.file.FileOpenWays
import com.rallerel.oa.im.util.input.IMFileUtil
import com.rallerel.oa.im.widget.chatmenu.helper.ChatActionSheetUtil
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.utils.XFileUtils
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.imlib.utils.HttpUtil
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class DownFileActivity : BaseActivity<ActivityMucDateilsBinding>(), TbsReaderView.ReaderCallback {
    private var fileUrl = ""
    private var userId: String? = null
    private var msgId: String? = null
    private var filePath: String? = null
    private var fileSize: Long? = 0L
    private var fileName: String? = null
    private var type: String? = null
    private var data: ChatMessage? = null
    private var mReaderView: TbsReaderView? = null
    private var downloadTask: DownloadTask? = null
    /**
     * Built while the activity is constructed, so the logged-in user and the app directory must
     * already be available then; the folder it names is created if missing.
     */
    private val parentFile = getParentFile(this)
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        userId = intent?.getStringExtra("userId")
        msgId = intent?.getStringExtra("msgId")
        // The database copy is preferred because it carries a filePath saved by an earlier
        // download; the intent extra is only a fallback.
        data = ChatMessageDao.getInstance().findMsgById(CoreManager.getSelf().userId, userId, msgId)
        if (data == null) data = intent?.getParcelableExtra("down_file_data")
    }

    override fun initData() {
        // Both lookups failed, so there is nothing to show or download.
        if (data == null) {
            ToastUtil.showToastShort("数据有误！")
            finish()
            return
        }
        fileUrl = data?.content ?: ""
        filePath = data?.filePath
        fileSize = data?.fileSize
        // With no local path yet, the remote URL stands in as the path, so the name and suffix
        // below come from it, and isExist on a URL finds no file, which leads to a download.
        if (TextUtils.isEmpty(filePath)) {
            filePath = fileUrl
        }
        //根据URL设置文件名
        fileName = filePath!!.substring(filePath!!.lastIndexOf("/") + 1)
        // Text after the last dot, lowercased: "/x/Report.PDF" gives "pdf". With no dot,
        // lastIndexOf gives -1, plus 1 is 0, so the whole path lowercased becomes the type.
        type = filePath?.lastIndexOf(".")?.plus(1)?.let { filePath?.substring(it)?.lowercase(Locale.getDefault()) }
        binding.itemFileInco.load(XFileUtils.getFileResBySuffix(type))
        binding.itemFileName.text = fileName
        if (isExist(filePath)) {
            binding.btnMucDown.text = getString(R.string.chat_down_complete)
            openFile()
        } else {
            // Off Wi-Fi nothing starts; the button stays visible so the user can start the
            // download by hand.
            if (HttpUtil.isConnectedWifi(this)) {
                binding.roundProgressbar.visibility = View.VISIBLE
                binding.btnMucDown.visibility = View.GONE
                downFile()
            }
        }
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        binding.layoutTitle.tvTitle.text = getString(R.string.chat_down_file)
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        binding.btnMucDown.setOnClickListener {
            // The button label is the only record of state here: the completed text means the file
            // is on disk and only needs opening.
            if (binding.btnMucDown.text.equals(getString(R.string.chat_down_complete))) {
                openFile()
            } else {
                downFile()
            }
        }
    }

    private fun openFile() {
        var bundle = Bundle()
        bundle.putString("filePath", filePath)
        // The reader is given a temp directory as well as the file path.
        bundle.putString("tempPath", getTempFile(this).absolutePath)
        // Created once and sized to fill its container (-1 is MATCH_PARENT), so later calls reuse
        // the same view.
        if (mReaderView == null) {
            mReaderView = TbsReaderView(this, this)
            binding.flReaderView.addView(mReaderView, ViewGroup.LayoutParams(-1, -1))
        }
        if (mReaderView == null) {
            openWithIntent()
        } else {
            mReaderView!!.visibility = View.GONE
            //利用x5内核打开
            var result = mReaderView!!.preOpen(type, false)
            if (result) {
                //手动显示该视图
                mReaderView!!.visibility = View.VISIBLE
                // Only a file the reader accepted gets the settings icon, whose action sheet
                // offers opening it in another app.
                binding.layoutTitle.ivRight.setImageResource(R.drawable.icon_im_setting)
                binding.layoutTitle.ivRight.visibility = View.VISIBLE
                binding.layoutTitle.ivRight.setOnClickListener {
                    val array: Array<String> = arrayOf(getString(R.string.open_with_other_app))
                    ChatActionSheetUtil.showActionSheet(this, array, object : ChatActionSheetUtil.OnActionSheetSelectListener {
                        override fun itemSelect(actionSheet: Dialog, index: Int) {
                            if (index == 1) {
                                openWithIntent()
                                actionSheet.dismiss()
                            }
                        }
                    })
                }
                mReaderView!!.openFile(bundle)
            } else {
                openWithIntent()
            }
        }
    }

    fun openWithIntent() {
        FileOpenWays(this).openFiles(filePath)
    }

    private fun downFile() {
        // Skips the download when a file already exists at filePath.
        if (!isExist(filePath)) {
            // Saved under the message's file name in the per-user download folder over one
            // connection; the headers are added to the builder before build so the task carries
            // them.
            val builder = DownloadTask.Builder(fileUrl, parentFile)
                .setFilename(fileName)
                .setConnectionCount(1)
            IMFileUtil.addFileDownloadHeader(builder, this, AppUtils.getVersionName())
            val task = builder.build()
            // Kept so onDestroy can cancel it.
            downloadTask = task
            task.enqueue(object : DownloadListener1() {
                override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                    binding.btnMucDown.visibility = View.GONE
                    binding.roundProgressbar.visibility = View.VISIBLE
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

                }

                override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    MgSafeLoadHelper.safeLoad {
                        // Updates are skipped until a positive total length is known; the bar gets
                        // the dealProgress result scaled by 100, and the size label shows the
                        // total.
                        if (currentOffset >= 0 && totalLength > 0) {
                            binding.roundProgressbar.progress = ((IMFileUtil.dealProgress(currentOffset, totalLength) * 100).toFloat())
                            binding.mucDateilsSize.text = IMFileUtil.fromatSize(totalLength)
                        }
                    }
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                    // On success the path goes to the field, the in-memory message and the
                    // database, so a later visit finds the file and opens it without downloading
                    // again.
                    if (cause == EndCause.COMPLETED && task.file != null) {
                        LogUtils.e("testwxy", "filePath:" + task.file!!.absolutePath)
                        filePath = task.file!!.absolutePath
                        data?.filePath = task.file!!.absolutePath
                        ChatMessageDao.getInstance().updateMessageFilePath(CoreManager.getSelf().userId, userId, msgId, filePath)
                    }
                    if (realCause != null) {
                        LogUtils.e("testwxy", "error:" + realCause.message)
                    }
                    // Runs for every end cause, including cancel and error, so the button returns;
                    // after a failure its label is unchanged, so tapping it starts a new download.
                    binding.btnMucDown.visibility = View.VISIBLE
                    binding.roundProgressbar.visibility = View.GONE
                    if (cause == EndCause.COMPLETED && task.file != null) {
                        binding.btnMucDown.setText(R.string.chat_down_complete)
                        openFile()
                    }
                }


            });

        }

    }

    /**
     * Floors to at most two decimals and drops trailing zeros: 1.239 gives "1.23", and 2.0 gives
     * "2".
     */
    fun getNoMoreThanTwoDigits(number: Double): String {
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }

    override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an unfinished download when the screen goes away; the reader's onStop releases
        // what it holds.
        downloadTask?.cancel()
        if (mReaderView != null) {
            mReaderView!!.onStop() //注意释放内存
        }
    }

    open fun getParentFile(context: Context): File {
        // The path is mAppDir/<user id>/Download, so each logged-in user keeps separate downloads.
        val parent_path = IMProxy.getInstance().mAppDir + File.separator + CoreManager.getSelf().userId + File.separator + Environment.DIRECTORY_DOWNLOADS
        if (!File(parent_path).exists()) {
            File(parent_path).mkdirs()
        }
        return File(parent_path)
    }

    fun getTempFile(context: Context): File {
        // The same folder plus a temp subfolder, handed to the reader as tempPath.
        val parent_path = IMProxy.getInstance().mAppDir + File.separator + CoreManager.getSelf().userId + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "temp"
        if (!File(parent_path).exists()) {
            File(parent_path).mkdirs()
        }
        return File(parent_path)
    }

    open fun isExist(path: String?): Boolean {
        // Null or empty paths count as missing, so no File is built from them.
        if (TextUtils.isEmpty(path)) return false
        return File(path).exists()
    }
}
