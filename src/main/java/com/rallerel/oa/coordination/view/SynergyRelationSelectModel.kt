/*
 * Holds a response made of a numeric code, a Data payload and a message.
 */
package com.rallerel.oa.coordination.view

data class SynergyRelationSelectModel(
    val code: Int,
    val data: Data,
    val msg: String
)
