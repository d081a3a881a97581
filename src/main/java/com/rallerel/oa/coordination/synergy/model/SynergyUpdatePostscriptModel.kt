/*
 * Same code-and-message shape as the other reply models, without data.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergyUpdatePostscriptModel(
    val code: Int,
    val msg: String
)
