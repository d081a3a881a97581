/*
 * Builds the full endpoint URLs for login, registration, SMS and image verification codes, user
 * info and password changes by appending fixed paths to the current server host.
 */
package com.rallerel.oa.login.sevice

import com.rallerel.oa.base.utils.ServerHostUtil

object LoginService {
    /**
     * A getter, not a stored value, so every URL property re-reads ServerHostUtil.host on each
     * access and follows host changes made at runtime.
     */
    private val OA_SERVER: String
        get() = ServerHostUtil.host

    val DO_LOGIN: String
        get() = OA_SERVER + "/api/login/doLogin"

    val DO_REGISTER: String
        get() = OA_SERVER + "/Api/Account/register"

    val UPDATE_USER_INFO: String
        get() = OA_SERVER + "/Api/User/updateInfo"

    /**
     * 发送登录验证码
     */
    val sendLoginSms: String
        get() = OA_SERVER + "/api/login/sendLoginSms"

    /**
     * 获取图片验证码
     */
    val imageTextVerity: String
        get() = OA_SERVER + "/Api/Account/verify"

    /**
     * 发送注册或者忘记密码短信
     */
    val sendAccountSms: String
        get() = OA_SERVER + "/api/Account/sendSms"

    /**
     * 短信的验证码登录
     */
    val loginBySms: String
        get() = OA_SERVER + "/api/login/loginBySms"

    /**
     * 重置密码
     */
    val resetPassword: String
        get() = OA_SERVER + "/api/Account/resetPassword"

    /**
     * 修改密码
     */
    val updatePassword: String
        get() = OA_SERVER + "/api/User/updatePassword"

}
