/*
 * An immutable approval list row: amount, ios_url, ptype and web_url must be given, and the other
 * fields default to null.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergyApprovalListModel(
        val a_type: Int? = null,
        val amount: String,
        val android_url: String? = null,
        val approval_title: String? = null,
        val create_time: String? = null,
        val id: String? = null,
        val ios_url: String,
        val ptype: String,
        val web_url: String
)
