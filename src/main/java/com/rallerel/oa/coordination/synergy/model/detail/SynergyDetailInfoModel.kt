package com.rallerel.oa.coordination.synergy.model.detail

import com.rallerel.oa.coordinationapi.entity.AttachmentListBean

/**
 * 待办事项详情模型
 */
data class SynergyDetailInfoModel(
    val a_type: String,     //协同跳转类型记录

    /**
     * 审批状态
     */
    val approval_type: String?,

    /**
     * 附件 名称，路径
     */
    val attachment_list: ArrayList<AttachmentListBean>?,

    /**
     * 创建时间
     */
    val create_time: String,
    val flow_path_url: String,
    val id: String?,
    /*是否追加*/
    val is_add: String,
    /*是否自动签批*/
    val is_autograph: String,
    /*是否作废*/
    val is_close: String,
    val is_collect: String,
    /*是否表态*/
    var is_collect_state: String? = null,
    val is_contmuseal: String,
    val is_contseal: String,
    val is_finish: String,
    val is_manual_branch: String,
    val is_new_note: String,
    val is_relay: String,
    val is_retrieval: String,
    val is_return: String,
    val is_end: String,
    val is_sign: String,
    val is_tack: String,
    /**
     * 能否转单
     */
    val is_tack_state: String,
    val is_transfer: String,
    val is_urgent: String,
    val is_urgent_state: String,
    val is_read: String,   //阅读状态
    val is_wait: String,   //等待
    val is_water: String,
    val is_museal: String,
    val is_watermark: String,

    /**
     * 流程模版信息
     */
    val item: SynergyDetailItemModel?,

    /**
     * 下一步骤
     */
    val next_step_info: ArrayList<NextStepInfo>?,
    val nid: String,
    val retrieval_lid: String,

    /**
     * 协同状态
     */
    val state: String,

    /**
     * 模板id
     */
    val template_id: String,

    /**
     * 协同标题
     */
    val title: String
)
