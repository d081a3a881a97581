/*
 * Boot-info payload; UpdateViewModel reads only user_info from it, merging that into the saved
 * login account.
 */
package com.rallerel.oa.update

import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.workspace.crm.bean.CrmBean

data class Data(
    val align: String,
    val boot_image: String,
    val boot_text: String,
    val department_update_time: String,
    val is_enable: String,
    val is_force_update: String,
    val itms: String,
    val top: String,
    val ts: Int,
    val uniapp_list: List<CrmBean>,
    val user_info: ContractBean
)
