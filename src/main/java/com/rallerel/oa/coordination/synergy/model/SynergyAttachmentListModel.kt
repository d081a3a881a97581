package com.rallerel.oa.coordination.synergy.model

import java.io.Serializable

/**
 * ---------------------------------------------------------------
 *
 *描述：附件模型
 *
 * ---------------------------------------------------------------
 */
data class SynergyAttachmentListModel(
        var action: String? = null,
        val bucket: String? = null,
        val change_time: String? = null,
        val controller: String? = null,
        val did: String? = null,
        var ext: String? = null,
        val id: String? = null,
        var name: String? = null,
        val `object`: String? = null,
        val platform: String? = null,
        val prefix_id: String? = null,
        var show_url: String? = null,
        val size: String? = null,
        val type: String? = null,
        val update_time: String? = null,
        val userid: String? = null,
        val view_url: String? = null,
        val url: String? = null,
        var isShowAdd: Boolean = false,
        var localPath: String? = null): Serializable{
}
