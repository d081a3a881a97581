/*
 * Top-level boot-info response: status code, payload and message.
 */
package com.rallerel.oa.update

data class CheckBootInfo(
    val code: Int,
    val `data`: Data,
    val msg: String
)
