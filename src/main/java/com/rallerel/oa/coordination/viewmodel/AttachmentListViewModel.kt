/*
 * Opens and downloads attachments for viewing. Images go straight to an image viewer by URL. Other
 * files are used from the bean's filePath if that file exists, or else from a file named after the
 * attachment in the app's external Downloads directory. If neither exists, okdownload fetches the
 * file into that directory, and the file preview screen opens through ARouter. dismissLoading is
 * posted true at the end of each non-image open and each download attempt, so an observer can hide
 * its loading state; updateAttachmentInfo is a separate call that reports an attachment id to the
 * server.
 */
package com.rallerel.oa.coordination.viewmodel

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.github.iielse.imageviewer.common.CommonViewerEntrance
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.listener.DownLoadListenerAdapter
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.cyvenor.task.http.HttpCallBack

import java.io.File

class AttachmentListViewModel : BaseViewModel() {

    /**
     * Only ever posted true here, on success, failure or an already present file; the image branch
     * of preview does not post it.
     */
    val dismissLoading = MutableLiveData<Boolean>()

    /**
     * Same as the three-argument preview with no listener, so outcomes are reported only through
     * dismissLoading and navigation.
     */
    fun preview(context: Context, it: AttachmentListBean) {
        preview(context, it, null)
    }

    /**
     * Checks run in a fixed order: image extension, then the bean's own filePath, then the copy in
     * the Downloads directory, then a new download. openSuccess is called only in the last two
     * branches.
     */
    fun preview(context: Context, it: AttachmentListBean, openAttachmentListener: OpenAttachmentListener?) {
        if (isImagePreview(it)) { //图片
            val list = arrayListOf<String>()
            // A null object becomes an empty string before replaceUrl, so the viewer still gets
            // one entry.
            list.add(FileUriUtils.replaceUrl(it.`object` ?: ""))
            CommonViewerEntrance.openImageViewer(list, context)
        } else {
            if (hasLocalFile(it)) { //已下载到本地
                dismissLoading.postValue(true)
                jumpToFilePreview(context, it.name, it.filePath)
            } else { //未下载到本地
                // The local copy is found by attachment name, so any earlier download with the
                // same name is reused without checking its contents.
                if (alreadyDownLoad(context, it)) {
                    dismissLoading.postValue(true)
                    jumpToFilePreview(context, it.name, getFile(context, it).absolutePath)
                    openAttachmentListener?.openSuccess(it)
                } else {
                    // These callbacks run when the enqueued task ends. startDownload also calls
                    // onFailed directly when there is no URL or no download directory.
                    startDownload(context, it, object : DownLoadListenerAdapter() {
                        override fun onSucceed(task: DownloadTask) {
                            dismissLoading.postValue(true)
                            jumpToFilePreview(context, it.name, getFile(context, it).absolutePath)
                            openAttachmentListener?.openSuccess(it)
                        }

                        override fun onFailed(realCause: Exception?) {
                            dismissLoading.postValue(true)
                            openAttachmentListener?.onDownloadFailed(realCause)
                        }
                    })
                }
            }
        }
    }

    /**
     * 是否是图片
     */
    private fun isImagePreview(it: AttachmentListBean) = it.ext == "jpg" || it.ext == "png" || it.ext == "gif" || it.ext == "webp"

    /**
     * 下载
     */
    fun download(context: Context, it: AttachmentListBean) {

        // An existing file with the same name in the Downloads directory blocks a new download;
        // the user only gets the "exists" toast.
        if (alreadyDownLoad(context, it)) {
            dismissLoading.postValue(true)
            ToastUtil.showToastShort(context.getString(R.string.string_download_error_exist))
        } else {
            startDownload(context, it, object : DownLoadListenerAdapter() {
                override fun onSucceed(task: DownloadTask) {
                    dismissLoading.postValue(true)
                    ToastUtil.showToastShort(context.getString(R.string.string_download_completed))
                }

                override fun onFailed(realCause: Exception?) {
                    dismissLoading.postValue(true)
                    ToastUtil.showToastShort(realCause?.message ?: context.getString(R.string.string_download_error_failed))
                }

                override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}
            })
        }
    }

    /**
     * 下载文件
     */
    private fun startDownload(context: Context, it: AttachmentListBean, listener: DownLoadListenerAdapter?) {
        // A missing URL fails at once. The toast here is shown in addition to whatever the
        // listener's onFailed shows.
        if (it.`object`.isNullOrEmpty()) {
            ToastUtil.showToastShort(context.getString(R.string.string_download_error_failed))
            listener?.onFailed(Exception(context.getString(R.string.string_download_error_failed)))
            return
        }

        // Null when getExternalFilesDir returns null, for example when external storage is
        // unavailable.
        val parentPath = getParentPath(context)
        if (parentPath.isNullOrEmpty()) {
            ToastUtil.showToastShort(context.getString(R.string.string_download_error_failed))
            listener?.onFailed(Exception(context.getString(R.string.string_download_error_failed)))
            return
        }

        // object is non-empty by the check above. The target file comes from getFile, so it is the
        // same path that alreadyDownLoad and preview look up later.
        val builder = DownloadTask.Builder(FileUriUtils.replaceUrl(it.`object`!!), getFile(context, it))
        // Each download carries device and session headers; a missing uid or token is sent as an
        // empty string.
        builder.addHeader("ostype", "1")
        builder.addHeader("version", AppUtils.getVersionName())
        builder.addHeader("deviceid", DeviceInfoUtil.getDeviceId(AppUtils.getContext()))
        builder.addHeader("uid", MMKVUtil.getString("useruid", ""))
        builder.addHeader("oatoken", MMKVUtil.getString("oatoken", ""))
        // enqueue starts the download asynchronously, and the listener may be null.
        builder.build().enqueue(listener)
    }

    /**
     * Keeps parent/name only if its canonical path stays inside the Downloads directory. Otherwise
     * it uses just the last segment of the name, with ".." replaced by "_". For example,
     * "../x.pdf" resolves outside, so it becomes parent/x.pdf, and a name of ".." becomes
     * parent/_.
     */
    private fun getFile(context: Context, it: AttachmentListBean): File {
        val parentPath = getParentPath(context)
        val file = File(parentPath, it.name ?: "")
        // The trailing separator stops a sibling such as ".../Download2/f" from counting as inside
        // ".../Download". A null parent skips the check entirely.
        if (parentPath == null || file.canonicalPath.startsWith(File(parentPath).canonicalPath + File.separator)) {
            return file
        }
        return File(parentPath, File(it.name ?: "").name.replace("..", "_"))
    }

    /**
     * Returns the app-specific external Downloads directory, creating it when missing. The mkdirs
     * result is not checked, and null is returned only when the system gives no directory.
     */
    private fun getParentPath(context: Context): String? {
        val downloadFilePath: String
        var parentPath: String? = null
        val filePath: String?
        val externalFilesDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (externalFilesDir != null) {
            if (externalFilesDir.exists()) {
                downloadFilePath = externalFilesDir.absolutePath
            } else {
                externalFilesDir.mkdirs()
                downloadFilePath = externalFilesDir.absolutePath
            }
            filePath = downloadFilePath
            parentPath = filePath
        }
        return parentPath
    }

    /**
     * Looks only at the Downloads-directory copy, not at the bean's filePath.
     */
    private fun alreadyDownLoad(context: Context, it: AttachmentListBean): Boolean {
        return getFile(context, it).exists()
    }

    /**
     * True only when filePath is non-empty and names a file that exists.
     */
    private fun hasLocalFile(it: AttachmentListBean): Boolean {
        if (TextUtils.isEmpty(it.filePath)) {
            return false
        }
        val file = File(it.filePath)
        return file.exists()
    }

    /**
     * 更新接口
     */
    fun updateAttachmentInfo(mId: String?, mAType: String?, attachmentId: String?) {
        // Sends the record id, its a_type and the attachment id as "value", with item fixed to
        // "attachment". The response is only logged and checked, and nothing is posted to
        // LiveData.
        val params = PostHttpParams()
        params.put("id", mId)
        params.put("a_type", mAType)
        params.put("value", attachmentId)
        params.put("item", "attachment")
        // If mTaskStarter is null, no request is made and no callback runs.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(OAConstants.updateInfo, params, object : HttpCallBack<BaseResponseBean>() {
            override fun previewCache(resultData: BaseResponseBean?) {}
            override fun success(resultData: BaseResponseBean?) {
                LogUtil.d(AttachmentListViewModel::class.java.simpleName, "updateAttachmentInfo succeed")
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
            }

            override fun failed(resultData: BaseResponseBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                // Base failure handling and the log run only when checkResponse accepts the
                // response code.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                super.failed(resultData, httpStatus, code, info, e)
                LogUtil.d(AttachmentListViewModel::class.java.simpleName, "updateAttachmentInfo failed")
            }
        })
    }

    /**
     * Opens the file preview route, passing the display name and the absolute local path as string
     * extras.
     */
    private fun jumpToFilePreview(context: Context, fileName: String?, filePath: String?) {
        ARouter.getInstance().build("/coordination/FilePreviewActivity").withString("file_preview_name", fileName).withString("file_preview_path", filePath).navigation(context)
    }

    companion object {
        const val TAG = "AttachmentListViewModel"
    }

}
