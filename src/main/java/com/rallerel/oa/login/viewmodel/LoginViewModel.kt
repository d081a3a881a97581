/*
 * Signs a user in either with account and password or with mobile number and SMS code, then stores
 * the account, publishes the result and logs into the IM service. Both request methods hand an
 * accepted reply to loginSuccess, which picks loginLiveData or errorLiveData depending on whether
 * the reply carries a contractBean. The callbacks set LiveData values directly, so they must run
 * on the main thread.
 */
package com.rallerel.oa.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.Md5Util
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager
import com.rallerel.oa.login.R
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.getString
import com.rallerel.oa.loginapi.model.UserInfo
import com.rallerel.oa.network.OaCommonResponseHelper
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class LoginViewModel : BaseViewModel() {
    val loginLiveData by lazy { MutableLiveData<UserInfo>() }
    /**
     * Carries either an exception message from a failed request or a localized failure string when
     * the reply has no contractBean.
     */
    val errorLiveData by lazy { MutableLiveData<Any>() }
    fun accountLogin(account: String, password: String) {
        val httpParams = HttpParams()
        // The encrypted form, not the typed password, is sent to the server and is later hashed
        // for local storage and the IM login.
        val newPassword = LoginAccountHelper.getHelper().updateDES3(password)  //密码 DES加密
        httpParams.put("username", account, HttpParams.Type.BODY)
        httpParams.put("password", newPassword, HttpParams.Type.BODY)
        val url = LoginService.DO_LOGIN
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<UserInfo>() {
                override fun previewCache(resultData: UserInfo?) {

                }

                override fun success(resultData: UserInfo?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // The password stored and used for IM is the MD5 of the encrypted password,
                    // not of what the user typed.
                    loginSuccess(resultData, account, Md5Util.toMD5(newPassword))
                }

                override fun failed(
                    resultData: UserInfo?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // Observers get an empty string when the failure has no exception, so any
                    // value here marks a failure.
                    errorLiveData.value = e?.message ?: ""
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    fun phoneLogin(mobile: String, code: String) {
        val httpParams = HttpParams()
        httpParams.put("mobile", mobile, HttpParams.Type.BODY)
        httpParams.put("code", code, HttpParams.Type.BODY)
        val url = LoginService.loginBySms
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<UserInfo>() {
                override fun previewCache(resultData: UserInfo?) {

                }

                override fun success(resultData: UserInfo?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // SMS login has no password of its own, so the IM password from the reply is
                    // stored instead; it is null when contractBean is null.
                    loginSuccess(resultData, mobile, resultData?.contractBean?.IMPassword)
                }

                override fun failed(
                    resultData: UserInfo?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    errorLiveData.value = e?.message ?: ""
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }

            })
    }

    private fun loginSuccess(userInfo: UserInfo?, account: String?, password: String?) {
        if (userInfo != null) {
            // The account is saved before the contractBean check, so it is saved even when the
            // login is then reported as failed.
            LoginAccountHelper.getHelper()
                .saveAccountInfo(account ?: "", password ?: "", userInfo.contractBean)
            if (userInfo.contractBean == null) {
                errorLiveData.value = R.string.login_login_fail.getString()
            } else {
                loginLiveData.value = userInfo
            }
            // The IM login runs only when there is a contractBean and uses its id or an empty
            // string; its outcome is only logged and does not change the LiveData set above.
            userInfo.contractBean?.let {
                ChatNetManager.loginIM(it.id ?: "", password ?: "", object : IMNetCallBack<Void> {
                    override fun onSuccess(t: Void?) {
                        LogUtils.e("loginIM", "onSuccess")
                    }

                    override fun onFail() {
                        LogUtils.e("loginIM", "onFail")
                    }
                })
            }
        }
    }
}
