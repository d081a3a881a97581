package com.rallerel.oa.coordination.synergy.model.detail

/**协同详情 message**/
class SynergyDetailLogModel(
    val list: List<SynergyDetailUserModel>?,
    val name: String
)
