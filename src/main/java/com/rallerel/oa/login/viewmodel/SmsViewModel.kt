/*
 * Requests SMS verification codes from the server and publishes accepted replies through
 * smsLiveData for an observer to react to. Both request methods build body parameters and send
 * them through the inherited mTaskStarter with whole-response mode switched on. They share the
 * same callback handling: OaCommonResponseHelper.checkResponse screens the code first, and a
 * non-zero code is shown as a toast. Only a zero code, or a null body if the check lets it
 * through, reaches smsLiveData. Transport failures are shown as a short toast and never touch the
 * LiveData.
 */
package com.rallerel.oa.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.loginapi.model.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class SmsViewModel : BaseViewModel() {

    /**
     * Created on first access. It receives a value only after a request succeeds with code 0, and
     * like any LiveData it keeps the last value, so an observer that attaches later still gets
     * that reply.
     */
    val smsLiveData: MediatorLiveData<BaseResponseBean> by lazy {
        MediatorLiveData<BaseResponseBean>()
    }

    /**
     * Sends the mobile number as a body parameter. The invite code is added only when
     * TextUtils.isEmpty reports it as neither null nor empty, so both "" and null leave it out.
     */
    fun getSmsCode(mobile: String, inviteCode: String? = null) {
        val httpParams = HttpParams()
        httpParams.put("mobile", mobile, HttpParams.Type.BODY)
        if (!TextUtils.isEmpty(inviteCode)) {
            httpParams.put("invite_code", inviteCode, HttpParams.Type.BODY)
        }
        val sendLoginSms = LoginService.sendLoginSms
        // mTaskStarter is nullable, so when it is null no request is sent and no callback ever
        // fires.
        mTaskStarter
                ?.setHttpWholeResponse(true)
                ?.startTask(sendLoginSms, httpParams, object : HttpCallBack<BaseResponseBean>() {
                    override fun success(data: BaseResponseBean?) {
                        if (!OaCommonResponseHelper.checkResponse(data?.code)) {
                            return
                        }
                        // A refusal (non-zero code) shows its message and starts no countdown.
                        if (data != null && data.code != 0) {
                            ToastUtil.showToastShort(data.msg ?: "")
                            return
                        }
                        // Assigning value goes through LiveData.setValue, which must run on the
                        // main thread.
                        smsLiveData.value = data
                    }

                    override fun failed(resultData: BaseResponseBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                            return
                        }
                        // Prefers the server's info text, then the exception message, and shows an
                        // empty toast when both are null.
                        ToastUtil.showToastShort(info ?: e?.message ?: "")
                    }

                    override fun previewCache(resultData: BaseResponseBean?) {

                    }

                    override fun acceptNullResult(): Boolean {
                        return true
                    }
                })
    }

    /**
     * Follows the same flow as getSmsCode but is keyed by account. It sends verify_code as
     * randcode and codeKey as code_key through PostHttpParams, and code_key is put even when
     * codeKey is null.
     */
    fun sendAccountSms(account: String, verify_code: String, codeKey: String?) {
        val httpParams = PostHttpParams()
        httpParams.put("account", account, HttpParams.Type.BODY)
        httpParams.put("randcode", verify_code, HttpParams.Type.BODY)
        httpParams.put("code_key", codeKey, HttpParams.Type.BODY)
        val sendAccountSms = LoginService.sendAccountSms
        mTaskStarter
                ?.setHttpWholeResponse(true)
                ?.startTask(sendAccountSms, httpParams, object : HttpCallBack<BaseResponseBean>() {
                    override fun success(data: BaseResponseBean?) {
                        if (!OaCommonResponseHelper.checkResponse(data?.code)) {
                            return
                        }
                        // A refusal (non-zero code) shows its message and starts no countdown.
                        if (data != null && data.code != 0) {
                            ToastUtil.showToastShort(data.msg ?: "")
                            return
                        }
                        // A null data that passed checkResponse also lands here and sets the
                        // LiveData to null.
                        smsLiveData.value = data
                    }

                    override fun failed(resultData: BaseResponseBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                            return
                        }
                        ToastUtil.showToastShort(info ?: e?.message ?: "")
                    }

                    override fun previewCache(resultData: BaseResponseBean?) {

                    }

                    override fun acceptNullResult(): Boolean {
                        return true
                    }
                })
    }

}
