/*
 * Keeps the signed-in account in MMKV: saveAccountInfo stores the ContractBean as one JSON string
 * plus separate keys, getLoginInfo rebuilds the bean from that JSON, and logout removes the keys.
 * savePassword separately keeps or clears a remembered username and password when the user opts
 * in. Storage writes run inside LoginSafeLoadHelper.safeLoad, while updateDES3 and getLoginInfo
 * catch their own exceptions.
 */
package com.rallerel.oa.login.util

import android.text.TextUtils
import com.google.gson.Gson
import com.rallerel.oa.base.encrypt.DES302Util
import com.rallerel.oa.base.encrypt.EncryptUtils
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.loginapi.model.ContractBean
import com.tencent.bugly.crashreport.CrashReport

/**
 * @Package:        com.rallerel.oa.login.util
 * @Description:    帐号和用户信息 助手类
 */
class LoginAccountHelper private constructor() {

    companion object {
        /**
         * by lazy synchronizes its initializer by default, so the first access from any thread
         * builds the one shared instance.
         */
        private val single: LoginAccountHelper by lazy { LoginAccountHelper() }

        fun getHelper(): LoginAccountHelper {
            return single
        }

        // Property forms of getHelper()/getLoginInfo(), as Kotlin callers read them.
        val helper: LoginAccountHelper
            @JvmName("helper") get() = single
    }

    /**
     * Each read parses the stored JSON again through getLoginInfo, so it reflects the latest
     * saveAccountInfo or logout and may be null.
     */
    val loginInfo: ContractBean?
        @JvmName("loginInfo") get() = getLoginInfo()

    /**
     * Returns the DES3-encoded form of trimPassword; if encoding throws, the error goes to
     * CrashReport and an empty string is returned instead.
     */
    fun updateDES3(trimPassword: String): String {
        var DES3 = ""
        try {
            val key = "REPLACE_WITH_DES3_KEY_24"
            DES3 = DES302Util.encode(key, trimPassword)
            return DES3
        } catch (e: Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            return DES3
        }

    }

    /*密码操作*/
    fun savePassword(username: String?,password: String?,isChecked: Boolean = false) {
        // An empty username or password returns at once, leaving any remembered credentials
        // untouched even when isChecked is false.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return
        }
        LoginSafeLoadHelper.safeLoad{
            if (isChecked) {
                var DES3 = updateDES3(password!!)
                MMKVUtil.putBoolean(PassWordHelp.getSaveKey(), isChecked)
                // The stored password is encoded twice with the same key: once by updateDES3 and
                // again here.
                var password_DESEncode = DES302Util.encode("REPLACE_WITH_DES3_KEY_24", DES3)
                MMKVUtil.putString(
                    PassWordHelp.getUserNameKey(),
                    username
                )
                MMKVUtil.putString(
                    PassWordHelp.getPassWordKey(),
                    password_DESEncode
                )
            } else {
                // Unchecking clears the remember flag together with the saved username and encoded
                // password.
                MMKVUtil.removeKey(PassWordHelp.getSaveKey())
                MMKVUtil.removeKey(PassWordHelp.getUserNameKey())
                MMKVUtil.removeKey(PassWordHelp.getPassWordKey())
            }
        }

    }

    /*账号信息操作*/
    fun saveAccountInfo(account: String, password: String? = null, contractBean: ContractBean?) {
        LoginSafeLoadHelper.safeLoad {
            // A null contractBean writes nothing.
            contractBean?.let { bean ->
                MMKVUtil.putString("oatoken", bean.oatoken)
                // bean的全部信息
                saveUserInfo(Gson().toJson(bean))
                MMKVUtil.putString("userid", bean.id)
                MMKVUtil.putString("useruid", bean.uid)
                MMKVUtil.putString("token_param", bean.token)
                MMKVUtil.putString("mobile", bean.mobile)
                MMKVUtil.putString("email", bean.email)
                MMKVUtil.putString("username", bean.name)
                MMKVUtil.putString("departmentname", bean.department_name)
                MMKVUtil.putString("position", bean.position)
                MMKVUtil.putBoolean("loginsucucess", true)
                MMKVUtil.putString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, account)
                MMKVUtil.putString("emp_no", bean.emp_no)
                MMKVUtil.putString("company_name", bean.companyName ?: "")
                MMKVUtil.putString("gender", bean.gender)
                MMKVUtil.putInt("is_guest", bean.accountType)
                // Only accountType 1 or 2 changes the guest flag; any other value leaves the
                // earlier setting in place.
                if (bean.accountType == 1) {
                    AppUtils.setGuestVersion(false)
                } else if (bean.accountType == 2) {
                    AppUtils.setGuestVersion(true)
                }
                // Only a SHA-1 hash of the password is stored, and only when a password is passed.
                password?.let {
                    MMKVUtil.putString("loginpassward", EncryptUtils.encryptSHA1ToString(it))
                }
            }
        }
    }

    private fun saveUserInfo(info: String?) {
        // Empty JSON is skipped, so the previous logininfo value is kept.
        if (TextUtils.isEmpty(info)) {
            return
        }
        MMKVUtil.putString("logininfo", info)
    }

    /**
     * Returns null when logininfo is missing or empty, or when Gson throws while parsing it; that
     * exception is sent to CrashReport.
     */
    fun getLoginInfo(): ContractBean? {
        var bean: ContractBean? = null
        try {
            val info = MMKVUtil.getString("logininfo", "")

            if (!TextUtils.isEmpty(info)) {
                bean = Gson().fromJson(info, ContractBean::class.java)
            }
            return bean
        }catch (e: Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            return bean
        }

    }

    /**
     * Keys written by savePassword are not removed, so a remembered username and password outlive
     * logout.
     */
    fun logout() {
        LoginSafeLoadHelper.safeLoad {
            MMKVUtil.removeKey("logininfo")
            MMKVUtil.removeKey("userid")
            MMKVUtil.removeKey("useruid")
            MMKVUtil.removeKey("token_param")
            MMKVUtil.removeKey("mobile")
            MMKVUtil.removeKey("email")
            MMKVUtil.removeKey("username")
            MMKVUtil.removeKey("departmentname")
            MMKVUtil.removeKey("position")
            MMKVUtil.removeKey("loginsucucess")
            MMKVUtil.removeKey(LoginConstants.GesturesPassword.LOGIN_ACCOUNT)
            MMKVUtil.removeKey("emp_no")
            MMKVUtil.removeKey("oatoken")
            MMKVUtil.removeKey("loginpassward")
            MMKVUtil.removeKey("is_guest")
        }

    }

}
