/*
 * Holds the parsed reply for one message or announcement detail: a status code, a message and an
 * optional data payload with the item's text, author, category, departments, timestamps and
 * attachments.
 */
package com.rallerel.oa.workspace.announcement.bean

import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.cyvenor.json.JsonInterface

/**
 * 消息详情实体类
 */
class MessageInfoEntity : JsonInterface {
    /**
     * The setter is private, so outside code can read the status code but not change it.
     */
    var code = 0
        private set
    val msg: String? = null
    val data: MessageInfoBean? = null

    class MessageInfoBean : JsonInterface {
        val id: String? = null
        val message_id: String? = null
        val author_id: String? = null
        val author: String? = null
        val title: String? = null
        val content: String? = null
        val cate_id: String? = null
        val cate_name: String? = null
        val create_time: String? = null
        val update_time: String? = null
        val depart_id: String? = null
        val notice_depart_id: String? = null
        val department: String? = null
        val notice_department: String? = null
        val deleted: String? = null
        val attachment: String? = null
        val document_list: List<*>? = null
        val attachment_list: List<AttachmentListBean>? = null
    }
}
