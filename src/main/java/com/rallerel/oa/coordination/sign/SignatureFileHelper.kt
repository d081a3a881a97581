/*
 * Finds a local path for an attachment and can open it, downloading the file first when no usable
 * copy exists. `openFileById` checks four cases in order: the caller says the file is local, the
 * remote file is an image, a stored download record points to a file that still exists, or else
 * the file must be downloaded. The download runs on a `ThreadManager` worker, and its results are
 * posted to the main looper through `mHandler`. In every case the listener hears `getFilePath`
 * last, and failures pass an empty string. `release` hands cleanup to the download utility.
 */
package com.rallerel.oa.coordination.sign

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.imlib.utils.DocumentIntentUtils

class SignatureFileHelper {
    private val mDownloadUtil = SignatureFileDownloadUtil()
    private val mHandler = Handler(Looper.getMainLooper())

    fun openFileById(isLocal: Boolean,
                     isOpenFile: Boolean,
                     attachmentListBean: AttachmentListBean?,
                     context: Context,
                     listener: Listener?) {

        // A missing bean reports an empty path and opens nothing.
        if (attachmentListBean == null) {
            listener?.getFilePath("")
            return
        }
        // The local case uses `filePath` as given and does not check that the file exists.
        if (isLocal) {
            if (isOpenFile) {
                openFileByPath(attachmentListBean.filePath ?: "",
                        attachmentListBean.ext ?: "",
                        context)
                listener?.openSuccess(attachmentListBean)
            }
            listener?.getFilePath(attachmentListBean.filePath ?: "")
        } else {
            // Remote images skip the download and its record, and their `filePath` is used
            // directly.
            if (SignatureFileUtil.isImage(attachmentListBean.filePath)) {
                if (isOpenFile) {
                    openFileByPath(attachmentListBean.filePath ?: "",
                            attachmentListBean.ext ?: "",
                            context)
                    listener?.openSuccess(attachmentListBean)
                }
                listener?.getFilePath(attachmentListBean.filePath ?: "")
                return
            }

            val downloadBean = mDownloadUtil.findDownloadBeanById(attachmentListBean.id)
            // The lookup result is accepted only when its id matches the requested one.
            if (downloadBean != null && downloadBean.id == attachmentListBean.id) {
                //has downloaded, return path
                if (SignatureFileUtil.isFileExists(downloadBean.filePath)) {
                    // When opening is requested, `openSuccess` fires before `getFilePath`, as in
                    // the other branches.
                    if (isOpenFile) {
                        openFileByPath(downloadBean.filePath ?: "",
                                downloadBean.ext ?: "",
                                context)
                        listener?.openSuccess(attachmentListBean)
                    }
                    listener?.getFilePath(downloadBean.filePath ?: "")
                    return
                } else {
                    //remove stale record whose file is gone
                    mDownloadUtil.deleteData(attachmentListBean)
                }
            }
            // This is reached with no record, with a record for another id, or after a stale
            // record was deleted.
            downFileOpen(context ,isOpenFile ,attachmentListBean ,listener)
        }
    }

    /**
     * Images go to `openImage`. Other files go to a document intent, which uses `ext` to choose
     * the file type.
     */
    private fun openFileByPath(path: String, ext: String, context: Context) {
        if (SignatureFileUtil.isImage(path)) {
            openImage(path, context)
        } else {
            LogUtil.d(TAG, "打开文件, path:" + path)
            DocumentIntentUtils.startDocumentIntent(context, path, ext)
        }
    }

    // Image preview is not handled here
    private fun openImage(path: String,context: Context){
    }


    /**
     * Starts a background download of the attachment. Listener callbacks for the result run on the
     * main thread.
     */
    private fun downFileOpen(context: Context,
                           isOpenFile: Boolean,
                           attachmentListBean: AttachmentListBean?,
                           listener: Listener?){
        if (attachmentListBean == null) {
            return
        }
        // An empty id reports an empty path and stops before `startDownload`, so the caller gets
        // no download callbacks.
        if (TextUtils.isEmpty(attachmentListBean.id)) {
            listener?.getFilePath("")
            LogUtil.w(TAG, "错误数据，下载暂停")
            return
        }

        var tempUrl = FileUriUtils.replaceUrl(attachmentListBean.`object`)
        val name = attachmentListBean.name ?: ""
        val ext = attachmentListBean.ext ?: ""
        // `startDownload` fires on the caller's thread, before the worker begins.
        listener?.startDownload()

        ThreadManager.execute(Runnable {

            // A relative URL gets the server host in front, so "/files/a.pdf" becomes host +
            // "/files/a.pdf". URLs starting with "https" also match "http" and are left unchanged.
            if (!tempUrl.startsWith("http")) {
                tempUrl = ServerHostUtil.getHost() + tempUrl
            }
            LogUtil.d(TAG, "开始下载,temUrl:"+tempUrl +",name:"+
                    name+",id:"+attachmentListBean.id)
            // The file is saved under the shared directory `SignatureFileDownloadUtil.filePath`,
            // using the attachment's name.
            mDownloadUtil.download(attachmentListBean, tempUrl, SignatureFileDownloadUtil.filePath, name,
                    object : SignatureFileDownloadUtil.OnDownloadListener {
                        // Progress is not passed on to the listener.
                        override fun onDownloading(progress: Int) {

                        }

                        override fun onDownloadSuccess(file: AttachmentListBean?) {
                            LogUtil.w(TAG, "下载成功, name = "+file?.name
                                    +", path = "+file?.filePath)

                            // The result is posted to the main looper so that the intent launch
                            // and listener calls run on the UI thread. The order is
                            // `onDownloadSuccess`, then opening, then `getFilePath`.
                            mHandler.post(Runnable {

                                    listener?.onDownloadSuccess(file)

                                    if (isOpenFile) {
                                        // The extension comes from the original bean, while the
                                        // path comes from the downloaded record.
                                        openFileByPath(file?.filePath?:"", ext, context)
                                        listener?.openSuccess(file)
                                    }
                                    listener?.getFilePath(file?.filePath)
                            })
                        }

                        override fun onDownloadFailed(e: Exception?) {
                            LogUtil.w(TAG, "下载失败")
                            e?.printStackTrace()
                            // On failure the listener hears `onDownloadFailed`, then an empty
                            // path.
                            mHandler.post(Runnable {
                                listener?.onDownloadFailed(e)
                                listener?.getFilePath("")
                            })

                        }

                    })
        })
    }



    fun release() {
        mDownloadUtil.release()
    }

    /**
     * Every method has an empty default body, so callers override only the callbacks they need.
     */
    interface Listener {
        fun startDownload() {}
        fun onDownloadSuccess(file: AttachmentListBean?) {}
        fun onDownloadFailed(e: Exception?) {}
        fun openSuccess(beanInfo: AttachmentListBean?) {}
        fun getFilePath(localPath: String?) {}
    }

    companion object {
        const val TAG = "SignatureFileHelper"
    }
}
