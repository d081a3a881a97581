package com.rallerel.oa.coordination.synergy.model

/**
 *  描述： 文件上传返回model
 */
data class SynergyFileUploadModel(
    val code: Int,
    val `data`: SynergyAttachmentListModel?,
    val msg: String
)
