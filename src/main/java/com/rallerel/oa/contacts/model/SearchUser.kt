/*
 * Serializable data holder for one user search result, including friend and application flags and
 * company name.
 */
package com.rallerel.oa.contacts.model

import java.io.Serializable

data class SearchUser(
    var nickname: String?,
    var alias: String?,
    var sex: Int,
    var accountType: Int = 1,
    var userId: Int,
    var isFriend: Boolean,
    var isApplied: Boolean,
    var companyName: String?
) : Serializable
