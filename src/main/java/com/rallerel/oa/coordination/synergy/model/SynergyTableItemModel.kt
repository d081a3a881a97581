package com.rallerel.oa.coordination.synergy.model

import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

//协同 表格 Item
data class SynergyTableItemModel(
    var name: String?,
    var value: String? = null,//流程 和提示信息的  title  value
    val children: List<SynergyTemplateItemModel>? = null//明细 ListItem
)
