/*
 * Requests an image-text verification code from the login service with code_type 1. Each reply
 * that passes the response check goes out through mVerifyLiveData; a failed request shows a toast
 * instead.
 */
package com.rallerel.oa.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.loginapi.model.ImageTextVerifyEntity
import com.rallerel.oa.network.OaCommonResponseHelper
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class ImageTextVerifyViewModel : BaseViewModel() {
    /**
     * Created on first access; postValue below lets the HTTP callback deliver from any thread, and
     * observers are notified later on the main thread.
     */
    val mVerifyLiveData by lazy { MutableLiveData<ImageTextVerifyEntity>() }
    fun getImageTextVerify() {
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            LoginService.imageTextVerity,
            HttpParams().apply {
                put("code_type", 1)
            },
            object : HttpCallBack<ImageTextVerifyEntity>() {
                override fun previewCache(resultData: ImageTextVerifyEntity?) {

                }

                override fun success(resultData: ImageTextVerifyEntity?) {
                    // A reply whose code OaCommonResponseHelper rejects is dropped here with no
                    // LiveData update.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    mVerifyLiveData.postValue(resultData)
                }

                override fun failed(
                    resultData: ImageTextVerifyEntity?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    super.failed(resultData, httpStatus, code, info, e)
                    // Falls back from info to the exception message, then to an empty string, so
                    // null info with the message timeout shows timeout.
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            }
        )
    }

}
