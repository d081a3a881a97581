/*
 * Holds just the numeric code and message of a reply, nothing more.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergySubmitModel(
    val code: Int,
    val msg: String
)
