/*
 * Pairs a nullable integer code with a nullable message string.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergyBaseModel(
    val code: Int?,
    val msg: String?
)
