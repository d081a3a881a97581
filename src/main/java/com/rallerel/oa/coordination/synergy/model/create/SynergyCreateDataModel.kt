/*
 * Holds one entry's title, ids, flow path, attachments and template items.
 */
package com.rallerel.oa.coordination.synergy.model.create

import com.google.gson.annotations.SerializedName
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import java.util.ArrayList

/**
 * Gson fills items from the JSON key item; attachment_list is the only nullable field.
 */
data class SynergyCreateDataModel(
    val attachment_list: ArrayList<AttachmentListBean>?,
    val flow_path: String,
    val flow_path_url: String,
    val id: String,
    @SerializedName("item")
    val items: List<SynergyTemplateItemModel>,
    val title: String,
    val tmp_approval_id: String
)
