package com.rallerel.oa.coordination.synergy.model.detail

/**协同详情model**/
data class SynergyDetailMainModel(
    val code: Int,
    val data: SynergyDetailDataModel,
    val msg: String
)
