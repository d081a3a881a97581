/*
 * Carries only a status code and message, with no payload.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergyRemainToDealModel(
    val code: Int,
    val msg: String
)
