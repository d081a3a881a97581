package com.rallerel.oa.login.util

import android.text.TextUtils
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.tencent.bugly.crashreport.CrashReport

/**
 * @Package:        com.rallerel.oa.login.util
 * @Description:    登录检测辅助类 检测Host是否合法
 */
class LoginCheckHelper private constructor() {

    companion object {
        private val single: LoginCheckHelper by lazy { LoginCheckHelper() }

        fun getHelper(): LoginCheckHelper {
            return single
        }
    }

    fun checkHost(): Boolean {
        var checkRet = true
        try {
            val serverHost = ServerHostUtil.getHost()
            if (TextUtils.isEmpty(serverHost)) {
                ToastUtil.showToastShort(R.string.login_server_address_error.getString())
                checkRet = false
            }else if (!(serverHost.startsWith("http://") || serverHost.startsWith("https://"))) {
                ToastUtil.showToastShort(R.string.login_server_address_error.getString())
                checkRet = false
            }else if (!RegexUtils.isURL(serverHost)) {
                ToastUtil.showToastShort(R.string.login_server_address_error.getString())
                checkRet = false
            }
        }catch (e: Exception){
            // Any exception, including one from ServerHostUtil.getHost, also yields false and is
            // reported to CrashReport.
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            checkRet = false
        }

        return checkRet

    }

}
