package com.rallerel.oa.coordination.synergy.model

import com.google.gson.annotations.SerializedName
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

/**
 * The JSON "data" array fills items; isDelete and isCalculate stay null when the reply omits them.
 */
data class SynergyItemRefreshModel(
    var code: Int,
    var msg: String,
    @SerializedName("data")
    var items: List<SynergyTemplateItemModel>,
    var isDelete: Boolean?, //明细 或者 流程 是否需要删除
    var isCalculate: Boolean?//明细 或者 流程 是否需要计算
)
