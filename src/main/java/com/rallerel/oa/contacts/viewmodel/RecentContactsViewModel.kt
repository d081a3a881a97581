/*
 * Fetches the recent-contacts list over HTTP and publishes it through mLiveData. getRecentContacts
 * builds the request parameters: the device model goes in a header and the type goes in the body.
 * It starts the task through the base class's nullable task starter. The callback posts the
 * returned list only when the response code passes OaCommonResponseHelper's check.
 */
package com.rallerel.oa.contacts.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.model.RecentContactsResult
import com.rallerel.oa.contacts.service.ContactsService
import com.rallerel.oa.network.OaCommonResponseHelper
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class RecentContactsViewModel : BaseViewModel() {

    /**
     * Starts as an empty list, so observers see empty data before any request completes. postValue
     * later replaces it from the callback.
     */
    var mLiveData: MutableLiveData<List<PersonList>> = MutableLiveData(arrayListOf())

    fun getRecentContacts(type: String = "1") {
        val params = HttpParams().apply {
            put("brand", DeviceInfoUtil.getModel(), HttpParams.Type.HEADER)
            put("type", type)
        }

        // If mTaskStarter is null, no request is made and mLiveData keeps its last value.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            ContactsService.getRecentContactList,
            params,
            object : HttpCallBack<RecentContactsResult?>() {
                override fun success(resultData: RecentContactsResult?) {
                    // When the code fails the check, the result is dropped without posting or a
                    // toast.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        return
                    }
                    resultData?.run {
                        mLiveData.postValue(this.data)
                    }
                }

                override fun previewCache(resultData: RecentContactsResult?) {
                }

                override fun failed(
                    resultData: RecentContactsResult?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    // The base failure handling and the toast run only when the response code
                    // passes the same check used on success.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        return
                    }
                    super.failed(resultData, httpStatus, code, info, e)
                    // The message falls back from info to the exception's message, then to an
                    // empty string.
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            }
        )
    }
}
