/*
 * Holds one step as a value object whose fields are all non-null strings, including the is_ flags,
 * which are kept as text rather than booleans.
 */
package com.rallerel.oa.coordination.synergy.model.detail

data class SynergyDetailStepModel(
    val ccuids: String,
    val ext_info: String,
    val id: String,
    val is_add: String,
    val is_manual_branch: String,
    val is_quick: String,
    val is_return: String,
    val is_sign: String,
    val is_transfer: String,
    val name: String,
    val opt_type: String,
    val step_type: String,
    val title: String,
    val u_type: String,
    val uids: String,
    val update_time: String
)
