package com.rallerel.oa.coordination.synergy.model.detail

/**协同详情data**/
data class SynergyDetailDataModel(
    val current_uid_log: CurrentUidLog,
    val details_log: DetailsLog?,
    val info: SynergyDetailInfoModel?,
    val log: List<SynergyDetailLogModel>,
    val notify_log: ArrayList<SynergyDetailUserModel>? = null
)
