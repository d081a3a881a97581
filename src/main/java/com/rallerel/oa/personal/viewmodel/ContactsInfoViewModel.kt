/*
 * Loads one user's contact details from the server and exposes them through userInfo for the
 * screen to observe. getUserData encrypts the given id into the uuid parameter and starts the
 * request asking for the whole response. It then posts the response's contractBean on success, or
 * null on failure.
 */
package com.rallerel.oa.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.loginapi.model.UserInfo
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.personal.PersonService
import com.cyvenor.task.http.HttpCallBack

class ContactsInfoViewModel : BaseViewModel() {

    companion object {
        const val UID = "uuid"
    }

    /**
     * Created on first access; observers receive a ContractBean, or null after a failed request.
     */
    val userInfo by lazy {
        MutableLiveData<ContractBean>()
    }

    fun getUserData(userId: String) {
        val url = PersonService.getUserInfo
        val params = PostHttpParams().apply {
            val uuid = Util.getEncryptedUserId(userId)
            put(UID, uuid)
        }
        // mTaskStarter is nullable, so when it is absent no request is sent and userInfo stays
        // unchanged.
        mTaskStarter?.setHttpWholeResponse(true)
            ?.startTask(url, params, object : HttpCallBack<UserInfo>() {

                override fun success(bean: UserInfo?) {
                    // Both success and failed return early when checkResponse rejects the code;
                    // here a null contractBean also posts nothing.
                    if (!OaCommonResponseHelper.checkResponse(bean?.code)) return
                    bean?.contractBean?.let {
                        userInfo.postValue(it)
                    }
                }

                override fun failed(
                    resultData: UserInfo?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    // Null tells observers the load failed; the toast shows the exception message,
                    // or an empty string when there is none.
                    userInfo.postValue(null)
                    ToastUtil.showToastShort(e?.message ?: "")
                }

                override fun previewCache(resultData: UserInfo?) {
                }
            })
    }
}
