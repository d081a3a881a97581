/*
 * Submits a registration with phone, verification code, password and invite code. The reply goes
 * to mRegisterLiveData for the UI, or null when the request fails.
 */
package com.rallerel.oa.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.login.util.getString
import com.rallerel.oa.loginapi.model.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class RegisterViewModel : BaseViewModel() {
    var mRegisterLiveData = MutableLiveData<BaseResponseBean>()


    fun register(
        phone: String,
        verifyCode: String,
        password: String,
        inviteCode: String
    ) {
        // PostHttpParams is filled without an explicit parameter type, unlike the HttpParams used
        // in the other login view models.
        val httpParams = PostHttpParams()
        httpParams.put("phone", phone)
        httpParams.put("verify_code", verifyCode)
        httpParams.put("password", password)
        httpParams.put("invite_code", inviteCode)
        val url = LoginService.DO_REGISTER
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {
                }

                override fun success(resultData: BaseResponseBean?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // The whole reply is passed on, so observers have to read its code and message
                    // themselves.
                    mRegisterLiveData.value = resultData
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    super.failed(resultData, httpStatus, code, info, e)
                    // A null or empty info shows the no-network string; otherwise info itself is
                    // shown.
                    ToastUtil.showToastShort(if (TextUtils.isEmpty(info)) R.string.login_no_network.getString() else info)
                    // Null tells observers the request failed; it is set directly, so this
                    // callback must run on the main thread.
                    mRegisterLiveData.value = null
                }
            })
    }
}
