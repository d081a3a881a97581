/*
 * Resets a forgotten password with a verification code, or changes the current one, and reports
 * the outcome through passwordLiveData. Both methods first require the two typed passwords to
 * match exactly, then send the request and treat code 0 as success. A failed request posts false,
 * while a refusal with a non-zero code only shows the server message and posts nothing.
 */
package com.rallerel.oa.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.login.util.getString
import com.rallerel.oa.loginapi.model.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class PasswordViewModel : BaseViewModel() {
    val passwordLiveData by lazy { MutableLiveData<Boolean>() }
    fun resetPassword(
        account: String?,
        newPassword: String?,
        submitPassword: String?,
        code: String?
    ) {
        // The comparison is case-sensitive, so abc against abC shows the mismatch toast and sends
        // nothing; two nulls count as equal and go on with empty fields.
        if (!submitPassword.equals(newPassword, ignoreCase = false)) {
            ToastUtil.showToastShort(R.string.login_password_no_same.getString())
            return
        }
        val httpParams = HttpParams()
        // Null arguments are sent as empty strings rather than left out.
        httpParams.put("account", account ?: "", HttpParams.Type.BODY)
        httpParams.put("new_password", newPassword ?: "", HttpParams.Type.BODY)
        httpParams.put("code", code ?: "", HttpParams.Type.BODY)
        val url = LoginService.resetPassword
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {
                }

                override fun success(data: BaseResponseBean?) {
                    if (!OaCommonResponseHelper.checkResponse(data?.code)) return
                    // A refusal comes back as a reply with a non-zero code and its message.
                    if (data != null && data.code != 0) {
                        ToastUtil.showToastShort(data.msg ?: "")
                    } else if (data != null) {
                        // A null body with an accepted code falls through both branches and posts
                        // nothing.
                        passwordLiveData.postValue(true)
                    }
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // False marks a failed request, unlike a refusal, which posts nothing; the
                    // toast then shows info, else the exception message, else an empty string.
                    passwordLiveData.postValue(false)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    fun updatePassword(account: String?, newPassword: String?, submitPassword: String?) {
        // Same exact-match rule as resetPassword: a mismatch stops here with no request and no
        // LiveData change.
        if (!submitPassword.equals(newPassword, ignoreCase = false)) {
            ToastUtil.showToastShort(R.string.login_password_no_same.getString())
            return
        }
        val httpParams = HttpParams()
        httpParams.put("old_password", account ?: "", HttpParams.Type.BODY)
        httpParams.put("new_password", newPassword ?: "", HttpParams.Type.BODY)
        val url = LoginService.updatePassword
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {
                }

                override fun success(data: BaseResponseBean?) {
                    if (!OaCommonResponseHelper.checkResponse(data?.code)) return
                    // A refusal comes back as a reply with a non-zero code and its message.
                    if (data != null && data.code != 0) {
                        ToastUtil.showToastShort(data.msg ?: "")
                    } else if (data != null) {
                        // Success posts true to the same LiveData that resetPassword uses, so an
                        // observer cannot tell which call produced it.
                        passwordLiveData.postValue(true)
                    }
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    passwordLiveData.postValue(false)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }
}
