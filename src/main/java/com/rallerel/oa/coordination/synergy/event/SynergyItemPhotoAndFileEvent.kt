package com.rallerel.oa.coordination.synergy.event

import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel

/**
 * 协同模板明细项照片和文件变化
 *
 */
data class SynergyItemPhotoAndFileEvent(var model: SynergyAttachmentListModel? = null)
