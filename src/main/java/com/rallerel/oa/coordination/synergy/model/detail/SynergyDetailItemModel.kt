package com.rallerel.oa.coordination.synergy.model.detail

import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

/**协同里的单项item**/
data class SynergyDetailItemModel(
    val id: String,
    val item: List<SynergyTemplateItemModel>?
)
