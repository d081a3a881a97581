/*
 * Backs the forwarding screen. Activity results become LiveData: uploaded attachments, and the
 * chosen contacts as avatar entries. Each contact selection also rebuilds userString as a
 * comma-separated id list, and send posts the relay request, setting sendState once the server
 * accepts it.
 */
package com.rallerel.oa.coordination.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.synergy.ForwardingOaActivity
import com.rallerel.oa.coordination.synergy.UploadAttachmentActivity
import com.rallerel.oa.coordination.synergy.model.ForwardingUserBean
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class ForwardingOaViewModel : BaseViewModel() {

    /**
     * When set here, the last element is always a type-0 entry with no id, after the chosen
     * people.
     */
    val avatarList = MutableLiveData<ArrayList<ForwardingUserBean>>()
    val attachmentList = MutableLiveData<ArrayList<AttachmentListBean>>()
    /**
     * Only ever posted true, after a successful relay.
     */
    val sendState = MutableLiveData<Boolean>()
    /**
     * Comma-separated ids of the type-1 entries, rebuilt from scratch on each contact selection.
     */
    var userString = ""

    fun getUserStr() = userString

    /**
     * Returns an empty list until an upload result has been posted.
     */
    fun getAttachmentList(): List<AttachmentListBean> {
        return attachmentList.value ?: arrayListOf()
    }

    /**
     * Takes the uid string as a parameter rather than reading userString. The type is fixed to
     * "relay", and the two flag values go to is_relay_new_note and is_relay_log.
     */
    fun send(mId: String, editText: String, userStr: String, mAType: String, postscriptValue: String, suggestionValue: String) {
        val params = PostHttpParams()
        params.put("id", mId)
        params.put("type", "relay")
        params.put("remark", editText)
        params.put("uids", userStr)
        params.put("a_type", mAType)
        params.put("is_relay_new_note", postscriptValue)
        params.put("is_relay_log", suggestionValue)

        mTaskStarter?.setHttpWholeResponse(true)?.startTask(OAConstants.approvalDeal, params, object : HttpCallBack<BaseResponseBean>() {
            override fun previewCache(resultData: BaseResponseBean?) {}

            override fun success(resultData: BaseResponseBean?) {
                // A rejected code gives no toast and leaves sendState unchanged.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                ToastUtil.showToastShort(AppUtils.getContext().getString(R.string.string_handle_succeed))
                sendState.postValue(true)
            }

            override fun failed(resultData: BaseResponseBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                // The failure toast is shown only when checkResponse accepts the code.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                super.failed(resultData, httpStatus, code, info, e)
                ToastUtil.showToastShort(info)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            UploadAttachmentActivity.REQUEST_CODE_UPLOAD_ATTACHMENT -> {
                // Missing extras give an empty list, which replaces any attachments posted before.
                val attachmentListBeans = (data?.extras?.getSerializable("imgo.ov.attachmentlist") ?: arrayListOf<AttachmentListBean>()) as ArrayList<AttachmentListBean>
                attachmentList.postValue(attachmentListBeans)
            }
            ForwardingOaActivity.FORWARDING_REQUEST_CODE -> {
                val selectResultFromIntent = ContactsEntrance.parseSelectResultFromIntent(data)
                // A null or empty selection leaves avatarList and userString as they were.
                if (!selectResultFromIntent.isNullOrEmpty()) {
                    val list = arrayListOf<ForwardingUserBean>()

                    selectResultFromIntent.forEach {
                        // Only PersonList selections become avatars; other selected kinds are
                        // dropped.
                        if (it is PersonList) {
                            val forwardingUserBean = ForwardingUserBean(1)
                            forwardingUserBean.id = it.id
                            forwardingUserBean.name = it.name
                            forwardingUserBean.avatar = it.avatar
                            list?.add(forwardingUserBean)
                        }
                    }
                    //最后添加空头像
                    list?.add(ForwardingUserBean(0))
                    // Runs before posting, so getUserStr already matches the list observers
                    // receive.
                    appendUserString(list)
                    avatarList.postValue(list)
                }
            }
        }
    }

    /**
     * Example: type-1 ids "a" and "b" plus the trailing type-0 entry build ",a,b", and drop(1)
     * gives "a,b". With no qualifying ids the result is "".
     */
    private fun appendUserString(forwardingList: ArrayList<ForwardingUserBean>?) {
        this.userString = ""
        forwardingList?.forEach {
            if (it.id.isNullOrEmpty() || (it.mType != 1)) {
                return@forEach
            }
            userString += ("," + it.id)
        }
        userString = userString.drop(1)
    }

    private fun uploadFile(path: String) {
    }
}
