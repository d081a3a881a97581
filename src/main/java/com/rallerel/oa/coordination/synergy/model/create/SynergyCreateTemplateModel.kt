/*
 * Wraps code, message and an optional payload read from JSON key data.
 */
package com.rallerel.oa.coordination.synergy.model.create

import com.google.gson.annotations.SerializedName

data class SynergyCreateTemplateModel(
    val code: Int,
    @SerializedName("data")
    val item: SynergyCreateDataModel? = null,
    val msg: String
)
