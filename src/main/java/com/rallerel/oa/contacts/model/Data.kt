/*
 * Serializable user record with contact, account and timestamp fields; FriendApplyModel carries a
 * list of these as its payload.
 */
package com.rallerel.oa.contacts.model

import java.io.Serializable

data class Data(
    val accountType: String,
    val companyName: String,
    val createTime: Int,
    val email: String,
    val nickname: String,
    val phone: String,
    val remark: String,
    val sex: Int,
    val state: String,
    val updateTime: Int,
    val userId: String?
) : Serializable {
    /**
     * The state constants are Strings because the state field is a String, so compare them as
     * strings rather than as ints.
     */
    companion object {
        const val STATE_TO_DO = "1"
        const val STATE_PASS = "2"
    }
}
