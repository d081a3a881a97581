package com.rallerel.oa.coordination.synergy.model

/**
 *  描述： 接口实体
 */
data class SynergyDealCollectModel(
    val code: Int,
    val msg: String
)
