/*
 * Runs two contact network requests for the UI and hands their outcomes to observers through
 * LiveData. searchContact sends a keyword search to the configured search endpoint, and
 * sendInviteMsg posts an invite SMS request to the server host. Both go through mTaskStarter with
 * whole-response mode on, and their callbacks write either the result or null, so observers should
 * treat null as the failure signal. getSecret derives an MD5 digest from the current time, the
 * user id and the access token.
 */
package com.rallerel.oa.contacts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.Md5Util
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.model.SearchResultEntity
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class ContactsViewModel: BaseViewModel() {

    /**
     * Holds the latest search result. Null is written when the request fails, and it can also
     * arrive on success if the callback receives no body.
     */
    val mSearchResultLiveData: MutableLiveData<SearchResultEntity> by lazy {
        MutableLiveData<SearchResultEntity>()
    }

    val mSendInviteMsgLiveData: MutableLiveData<BaseResponseBean> by lazy {
        MutableLiveData<BaseResponseBean>()
    }

    fun searchContact(phone:String){
        val httpParams = HttpParams()
        httpParams.putParams(HttpParamsHelper.getCommonParams())
        httpParams.put("keyword",phone)
        val url = IMConfig.getConfig().searchFriend
        // mTaskStarter is nullable and is called with safe calls, so when it is null no request
        // starts and no LiveData update happens.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url,httpParams, object : HttpCallBack<SearchResultEntity>() {
            override fun success(resultData: SearchResultEntity?) {
                mSearchResultLiveData.value = resultData
            }

            override fun failed(
                resultData: SearchResultEntity?,
                httpStatus: Int,
                code: Int,
                info: String?,
                e: Throwable?
            ) {
                super.failed(resultData, httpStatus, code, info, e)
                ToastUtil.showToastShort(info)
                mSearchResultLiveData.value = null
            }

            override fun previewCache(resultData: SearchResultEntity?) {

            }
        })

    }

    fun sendInviteMsg(phone:String){
        val httpParams = PostHttpParams()
        // The access token and the OS type travel as HTTP headers, while the mobile number is sent
        // as a body parameter.
        httpParams.put("oatoken",CoreManager.getSelfStatus().accessToken,HttpParams.Type.HEADER)
        httpParams.put("ostype",1,HttpParams.Type.HEADER)
        httpParams.put("mobile",phone)

        val url = ServerHostUtil.getHost()+"/Api/user/sendInviteSms"
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url,httpParams,object :HttpCallBack<BaseResponseBean>(){
            override fun success(resultData: BaseResponseBean?) {
                // A response is published only when checkResponse accepts its code. Otherwise
                // success ends without any update, and observers receive no value.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                mSendInviteMsgLiveData.value = resultData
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

                // When the server gives no message (null or empty), the toast falls back to the
                // module's invite-failed string.
                ToastUtil.showToastShort(if (TextUtils.isEmpty(info)) {
                    getString(R.string.contacts_send_invite_failed)
                } else {
                    info
                })
                mSendInviteMsgLiveData.value = null
            }

            override fun previewCache(resultData: BaseResponseBean?) {

            }
        })

    }

    private fun getSecret(): String {
        val time = TimeUtils.sk_time_current_time().toString()
        val selfStatus = CoreManager.getSelfStatus()
        val selfUserId = CoreManager.getSelf().userId

        // The parts are joined in the order time, user id, token before hashing, and any change to
        // that order produces a different digest.
        return Md5Util.toMD5(time+selfUserId+selfStatus.accessToken)
    }
}
