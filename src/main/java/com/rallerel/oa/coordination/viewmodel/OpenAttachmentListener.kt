/*
 * Callbacks a caller implements to follow an attachment's download and opening, from the start
 * through success or failure.
 */
package com.rallerel.oa.coordination.viewmodel

import com.rallerel.oa.coordinationapi.entity.AttachmentListBean

//打开附件时候的下载监听
interface OpenAttachmentListener {
    //附件下载成功
    fun onDownloadSuccess(file: AttachmentListBean?)
    //获取当前附件在本地的地址信息
    fun getFilePath(localPath: String?)
    //附件下载失败
    fun onDownloadFailed(e: Exception?)
    fun openSuccess(file: AttachmentListBean?)
    fun startDownLoad()
}
