/*
 * Holds the logged-in user's profile and tokens as plain mutable properties. IMPassword is both a
 * public Java field and reachable through hand-written get and set methods.
 */
package com.rallerel.oa.loginapi.model

/**
 * Logged-in user as the login and user-info calls return it; kept as JSON under MMKV logininfo.
 */
class ContractBean : JsonInterface {
    var id: String? = null
    var uid: String? = null
    var oatoken: String? = null
    var token: String? = null
    var time: Long = 0
    var request_time: Long = 0
    var join_days: String = ""
    var name: String? = null
    var mobile: String? = null
    var email: String? = null
    var department_name: String? = null
    var position: String? = null
    var emp_no: String? = null
    var companyName: String? = null
    var gender: String? = null
    var accountType: Int = 0
    var profile_url: String? = null
    var extra: List<ExtraBean>? = null
    var cid: String? = null
    var sysversion: String? = null
    var version: String? = null

    @JvmField
    var IMPassword: String? = null

    fun getIMPassword(): String? = IMPassword

    fun setIMPassword(password: String?) {
        IMPassword = password
    }
}
