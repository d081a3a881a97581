/*
 * Holds one field of a synergy template as a Serializable data class whose properties all have
 * defaults, mostly null. Items nest as a tree through children and table_collect_data, both lists
 * of this same type. The two getters below turn raw flag fields into Booleans.
 */
package com.rallerel.oa.coordination.synergy.model.create

import java.io.Serializable

/**
 * 协同模板 item
 */
data class SynergyTemplateItemModel(

    var android_url: String? = null,
    var table_collect_data: List<SynergyTemplateItemModel>? = null,
    var children: List<SynergyTemplateItemModel>? = null,
    var d_value: Any? = null,
    var f_type: String? = null,
    var format: String? = null,
    var is_edit_approval: Int? = null, // 可编辑审批人
    var is_required: String? = null, // 必填
    var is_show_default: String? = null,
    var max_length: String? = null,
    var min_length: String? = null,
    var name: String? = null,
    var number_length: String? = null,
    var placeholder: String? = null,
    var related_setting: String? = null,
    var select_type: String? = null,
    var title: String? = null,
    var unit_name: String? = null,
    var url: String? = null,
    var is_calculate: String? = null,

    var value: Any? = null,
    var tableName: String? = null,
    var tableFType: String? = null,
    var approval_list: ArrayList<*>? = null,
    var attachment_list: ArrayList<*>? = null,
    var is_collect: String? = null,

    var is_required_approval: String? = null,
    var not_allow_add: String? = null,

    var table_item_count: Int? = 0,
    var value_name: String? = null,

    var default_val: String? = null,

    var delFileItemId: String? = null,

    ) : Serializable {


    /**
     * True only when is_edit_approval is exactly the Int 1; null, 0 or 2 give false.
     */
    val isEditApproval: Boolean get() = is_edit_approval == 1

    /**
     * Unlike the Int flag above, is_calculate is compared as text, so only the exact string "1"
     * gives true; null, "0" or " 1" give false.
     */
    val isCalculate: Boolean get() = is_calculate == "1"
}
