/*
 * Holds the state of a process-node screen and sends its approval actions to the server. Each
 * request method builds a parameter map, starts a task through mTaskStarter and posts the checked
 * result to one of the LiveData fields for the screen to observe. onActivityResult turns the
 * results of the attachment, forwarding and executor pickers into state: a comma-joined user id
 * string, an avatar list, a chosen step id and an attachment list. submitProcess then reads the
 * user string and the chosen step id, so those pickers must have returned before it is called.
 */
package com.rallerel.oa.coordination.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.synergy.ForwardingOaActivity
import com.rallerel.oa.coordination.synergy.ProcessNodeActivity
import com.rallerel.oa.coordination.synergy.UploadAttachmentActivity
import com.rallerel.oa.coordination.synergy.model.CommonPhraseEntity
import com.rallerel.oa.coordination.synergy.model.FollowTrack
import com.rallerel.oa.coordination.synergy.model.ForwardingUserBean
import com.rallerel.oa.coordination.synergy.model.SynergPermissionBean
import com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class ProcessNodeViewModel : BaseViewModel() {

    /**
     * Set from the server's is_tack_state after setFlowTack: true only when that value is "1".
     */
    val flowTrack = MutableLiveData<Boolean>()

    /**
     * Set from the server's is_urgent_state after setUrgentTack, true only for "1".
     */
    val urgentTrack = MutableLiveData<Boolean>()

    /**
     * True after approvalDeal succeeds. False after a failed call whose response code still passes
     * OaCommonResponseHelper.checkResponse.
     */
    val submitProcess = MutableLiveData<Boolean>()

    val operate = MutableLiveData<Boolean>()

    /**
     * Up to six non-empty phrases from the server, in field order; getCommonWords falls back to
     * built-in phrases when this is null or empty.
     */
    val commonWords = MutableLiveData<ArrayList<String>>()

    /**
     * Selected forwarding users followed by one trailing type-0 entry that has no id.
     */
    val avatarList = MutableLiveData<ArrayList<ForwardingUserBean>>()

    /**
     * Comma-joined ids of the type-1 forwarding users, e.g. "a,b". It is rebuilt by
     * appendUserString and sent as uids; it stays "" until a forwarding selection returns.
     */
    var userString = ""

    /**
     * Step id of the executor picked for the next step. It may hold null if the picker returned
     * nothing.
     */
    var choosePeopleId = MutableLiveData<String>()

    val attachmentList = MutableLiveData<ArrayList<AttachmentListBean>>()


    /**
     * Sends tack with the approval id and type. Because every call goes through mTaskStarter?, no
     * request is made while the task starter is null.
     */
    fun setFlowTack(tack: String, mAType: String, mId: String) {
        val params = PostHttpParams()
        params.put("is_tack", tack)
        params.put("a_type", mAType)
        params.put("approval_id", mId)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.setFlowTack,
            params,
            object : HttpCallBack<FollowTrack>() {
                override fun previewCache(resultData: FollowTrack?) {

                }

                override fun success(resultData: FollowTrack?) {
                    // The value is posted only when the response code passes the check and data is
                    // present; otherwise flowTrack keeps its previous value.
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        resultData?.data?.let {
                            flowTrack.postValue("1" == resultData?.data?.is_tack_state)
                        }
                    }
                }

                override fun failed(
                    resultData: FollowTrack?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    // The base failure handling runs only when the failed result's code passes the
                    // same check used on success; any other failure returns without further
                    // action.
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        super.failed(resultData,httpStatus,code,info,e)
                    }

                }

            })

    }

    /**
     * Uses the generic flag endpoint with opt_name fixed to "is_urgent", so urgent is sent as that
     * flag's value.
     */
    fun setUrgentTack(urgent: String, mId: String) {
        val params = PostHttpParams()
        params.put("opt_value", urgent)
        params.put("opt_name", "is_urgent")
        params.put("approval_id", mId)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.setFlowTag,
            params,
            object : HttpCallBack<FollowTrack>() {
                override fun previewCache(resultData: FollowTrack?) {

                }

                override fun success(resultData: FollowTrack?) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        resultData?.data?.let {
                            urgentTrack.postValue("1" == resultData?.data?.is_urgent_state)
                        }
                    }
                }

                override fun failed(
                    resultData: FollowTrack?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        super.failed(resultData,httpStatus,code,info,e)
                    }
                }

            })
    }


    /**
     * Unlike the other requests, this one builds a plain HttpParams rather than a PostHttpParams.
     */
    fun requestCommonWords(mId: String, mAType: String) {
        val params = HttpParams()
        params.put("id", mId)
        params.put("a_type", mAType)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.getCommonWords,
            params,
            object : HttpCallBack<CommonPhraseEntity>() {
                override fun previewCache(resultData: CommonPhraseEntity?) {

                }

                override fun success(resultData: CommonPhraseEntity?) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        resultData?.data?.let {
                            // Keeps the order _$1 to _$6 and drops null or empty slots, so if only
                            // _$2 and _$5 are empty the list has four entries. An all-empty
                            // response still posts an empty list.
                            val words = ArrayList<String>()
                            if (!it.`_$1`.isNullOrEmpty()) {
                                words.add(it.`_$1`)
                            }
                            if (!it.`_$2`.isNullOrEmpty()) {
                                words.add(it.`_$2`)
                            }
                            if (!it.`_$3`.isNullOrEmpty()) {
                                words.add(it.`_$3`)
                            }
                            if (!it.`_$4`.isNullOrEmpty()) {
                                words.add(it.`_$4`)
                            }
                            if (!it.`_$5`.isNullOrEmpty()) {
                                words.add(it.`_$5`)
                            }
                            if (!it.`_$6`.isNullOrEmpty()) {
                                words.add(it.`_$6`)
                            }
                            commonWords.postValue(words)
                        }
                    }
                }

                override fun failed(
                    resultData: CommonPhraseEntity?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)){
                        super.failed(resultData,httpStatus,code,info,e)
                    }

                }

            })
    }

    /**
     * Wraps each phrase in a SynergPermissionBean with -1 as its second argument. When no server
     * phrases are held, the seven fixed phrases below are used, so the result is never empty.
     */
    fun getCommonWords(): List<SynergPermissionBean> {
        var mList = commonWords.value
        if (mList.isNullOrEmpty()) {
            mList = ArrayList<String>()
            mList.add("已进行处理")
            mList.add("同意")
            mList.add("同意，按规定办理")
            mList.add("按流程办理")
            mList.add("交相关部门处理")
            mList.add("按单位相关规章制度办理")
            mList.add("保留意见")
        }
        val list = ArrayList<SynergPermissionBean>()
        mList.forEach {
            list.add(SynergPermissionBean(it, -1))
        }
        return list
    }

    /**
     * The uids sent come from userString and next_step_id comes from choosePeopleId. Both must
     * have been set through onActivityResult before this call, or uids goes out as "" and
     * next_step_id is left out.
     */
    fun submitProcess(
        mType: String,
        mRetrievalId: String,
        mNid: String,
        mId: String,
        opinions: String,
        mAType: String
    ) {
        val params = PostHttpParams()
        params.put("id", mId)
        params.put("type", mType)
        params.put("uids", userString)
        params.put("remark", opinions)
        params.put("a_type", mAType)
        // The match for "retrieval" is case-sensitive, while the match for "known" below ignores
        // case, so "Known" adds nid but "Retrieval" does not add retrieval_lid.
        if (mType == "retrieval") {
            params.put("retrieval_lid", mRetrievalId)
        }
        if ("known".equals(mType, true)) {
            params.put("nid", mNid)
        }
        // Reads choosePeopleId.value. LiveData.postValue applies a value on the main thread later,
        // so a step id posted just before this call may not be visible yet.
        if (!TextUtils.isEmpty(getChoosePerson())) {
            params.put("next_step_id", getChoosePerson())
        }
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.approvalDeal,
            params,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {

                }

                override fun success(resultData: BaseResponseBean?) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        submitProcess.postValue(true)
                    }
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    // This branch shows the failure info and posts false, but only when the
                    // response code passes the check; other failures leave submitProcess
                    // unchanged.
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)){
                        super.failed(resultData,httpStatus,code,info,e)
                        ToastUtil.showToastShort(info)
                        submitProcess.postValue(false)
                    }
                }

            })
    }

    /**
     * Runs a general flow operation named by type with opinions as its content. On success it sets
     * operate to true and shows the server's msg, if there is one.
     */
    fun send(type: String, mId: String, opinions: String) {
        val params = PostHttpParams()
        params.put("id", mId)
        params.put("operation", type)
        params.put("content", opinions)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.flowOperate,
            params,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {

                }

                override fun success(resultData: BaseResponseBean?) {
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)) {
                        operate.postValue(true)
                        resultData?.msg?.let {
                            ToastUtil.showToastLong(it)
                        }

                    }
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {

                    // This branch shows the generic request-error string instead of the server
                    // info, and only when the code passes the check.
                    if (OaCommonResponseHelper.checkResponse(resultData?.code)){
                        super.failed(resultData,httpStatus,code,info,e)
                        ToastUtil.showToastLong(AppUtils.getContext().getString(R.string.string_request_error))
                    }
                }

            })

    }

    /**
     * Maps an operation type to a screen title. Any type not listed, including an empty string,
     * gets the default title "处理".
     */
    fun getTitle(mType: String) = when (mType) {
        "close" -> "撤回"
        "transfer" -> "移交"
        "return" -> "取回"
        "end" -> "终止"
        "wait" -> "暂存代办"
        else -> "处理"
    }


    /**
     * Each picker is told apart by its request code. resultCode is never checked, so a cancelled
     * picker with null data still goes through its branch.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UploadAttachmentActivity.REQUEST_CODE_UPLOAD_ATTACHMENT) {

            // A missing intent or extra gives an empty list, so returning from the upload screen
            // without data clears the held attachments. The cast assumes the extra is an ArrayList
            // of AttachmentListBean.
            val list = data?.extras?.getSerializable("imgo.ov.attachmentlist")
                ?: ArrayList<AttachmentListBean>()
            attachmentList.postValue(list as ArrayList<AttachmentListBean>)
        } else if (requestCode == ForwardingOaActivity.FORWARDING_REQUEST_CODE) {
            val forwardingList = ContactsEntrance.parseSelectResultFromIntent(data)
            // An empty or null selection leaves avatarList and userString as they were.
            if (!forwardingList.isNullOrEmpty()) {
                val forwardingUserList = ArrayList<ForwardingUserBean>()

                forwardingList.forEach {
                    // Only PersonList entries are kept, as type-1 beans; any other selected item
                    // is dropped.
                    if (it is PersonList) {
                        forwardingUserList.add(ForwardingUserBean(1).apply {
                            id = it.id
                            name = it.name
                            avatar = it.avatar
                        })
                    }
                }
                // This type-0 entry has no id, so appendUserString skips it and it never appears
                // in uids.
                forwardingUserList.add(ForwardingUserBean(0))
                appendUserString(forwardingUserList)
                avatarList.postValue(forwardingUserList)
            }
        } else if (requestCode == ProcessNodeActivity.REQUEST_CODE_PEOPLE) {

            // A missing extra posts null, which clears the chosen step, so submitProcess then
            // omits next_step_id.
            var key = data?.getParcelableExtra<NextStepInfo>("extra_key_selected_executor")
            choosePeopleId.postValue(key?.step_id)
        }
    }


    /**
     * 移交人员选择
     */
    private fun appendUserString(forwardingList: ArrayList<ForwardingUserBean>) {
        // Starts from "" so each selection replaces the earlier ids rather than adding to them.
        userString = ""
        forwardingList.forEach {
            // Entries with an empty id or a type other than 1 are skipped. For ids "a" and "b" the
            // loop builds ",a,b".
            if (!TextUtils.isEmpty(it.id) && it.mType == 1) {
                //format "uid1,uid2,uid3"
                userString = userString.plus(",").plus(it.id)
            }
        }
        // Drops the leading comma, so ",a,b" becomes "a,b". If nothing matched, the string stays
        // "".
        if (userString.isNotEmpty()) {
            //去掉前面多余的","
            userString = userString.substring(1)
        }
    }

    fun getUserStr(): String {
        return userString
    }

    /**
     * Returns the last value the main thread applied, which can be null before any executor is
     * chosen.
     */
    fun getChoosePerson(): String? {
        return choosePeopleId.value
    }

    /**
     * Returns an empty list, not null, when no attachments have been applied yet.
     */
    fun getAttachmentList(): List<AttachmentListBean> {

        return attachmentList.value ?: ArrayList<AttachmentListBean>()

    }

}
