/*
 * Holds the LiveData that synergy screens observe and starts the network calls that fill it:
 * loading a create template or a detail record, saving a postscript, changing a collection,
 * pressing a reminder and adding signers. Each method builds its params, starts one task through
 * mTaskStarter and handles the reply in an anonymous HttpCallBack. If mTaskStarter is null,
 * nothing is sent. Every reply first goes through OaCommonResponseHelper.checkResponse. Only after
 * that check is a LiveData posted or a toast shown. Observers must accept null, because failures
 * post null to the matching field.
 */
package com.rallerel.oa.coordination.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.model.SynergyBaseModel
import com.rallerel.oa.coordination.synergy.model.SynergyDealCollectModel
import com.rallerel.oa.coordination.synergy.model.SynergyRemainToDealModel
import com.rallerel.oa.coordination.synergy.model.SynergyUpdatePostscriptModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyCreateTemplateModel
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailMainModel
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class SynergyMainViewModel : BaseViewModel() {

    /**
     * Receives the template loaded by getSynergyTemplateInfo, or null after a failure that passes
     * the response check.
     */
    val liveData: MutableLiveData<SynergyCreateTemplateModel> by lazy { MutableLiveData<SynergyCreateTemplateModel>() }

    /**
     * Fed by getApprovalInfo with the detail model, or with null when a failure passes the
     * response check.
     */
    val synergyDetail: MutableLiveData<SynergyDetailMainModel> by lazy { MutableLiveData<SynergyDetailMainModel>() }

    /**
     * Reply of updatePostscriptInfo; null comes from either the success or the failure path.
     */
    val updatePostscript: MutableLiveData<SynergyUpdatePostscriptModel> by lazy { MutableLiveData<SynergyUpdatePostscriptModel>() }

    /**
     * Reply of dealCollection; like updatePostscript, success posts it without a null guard.
     */
    val dealCollect: MutableLiveData<SynergyDealCollectModel> by lazy { MutableLiveData<SynergyDealCollectModel>() } //收藏取消收藏

    val createItems: MutableLiveData<MutableList<BaseSynergyComponent>> by lazy { MutableLiveData<MutableList<BaseSynergyComponent>>() }

    /**
     * Asks for the template with id tplId and posts it to liveData once the reply's code passes
     * checkResponse.
     */
    fun getSynergyTemplateInfo(tplId: String?) {
        val params = PostHttpParams()
        params.put("tpl_id", tplId)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.getSynergyTemplateInfo,
            params,
            object : HttpCallBack<SynergyCreateTemplateModel?>() {
                override fun success(templateList: SynergyCreateTemplateModel?) {
                    // A rejected code ends the callback silently, with no post and no toast; the
                    // other callbacks below follow the same rule.
                    if (!OaCommonResponseHelper.checkResponse(templateList?.code)) {
                        return
                    }
                    // A null body that passes the check posts nothing, so liveData keeps its
                    // previous value.
                    templateList?.let {
                        liveData.postValue(it)
                    }
                }

                // Cached previews are ignored in every callback here, so the LiveData fields
                // change only on a network result.
                override fun previewCache(templates: SynergyCreateTemplateModel?) {
                }

                override fun failed(
                    templates: SynergyCreateTemplateModel?, httpStatus: Int, code: Int,
                    info: String?, e: Throwable?
                ) {
                    // The failure is reported only when checkResponse accepts the code carried by
                    // the failed body; otherwise it returns quietly.
                    if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                        return
                    }
                    // postValue can be called from a background thread, and LiveData delivers the
                    // value on the main thread.
                    liveData.postValue(null)
                    // The message falls back from info to the exception's message and then to an
                    // empty string; for example, a null info with e.message "timeout" shows
                    // "timeout".
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    /**
     * The caller supplies the URL and params, so this handler serves any endpoint that answers
     * with a SynergyDetailMainModel.
     */
    fun getApprovalInfo(url: String, httpParams: HttpParams) {
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams,
            object : HttpCallBack<SynergyDetailMainModel?>() {
                override fun success(detailModel: SynergyDetailMainModel?) {
                    if (!OaCommonResponseHelper.checkResponse(detailModel?.code)) {
                        return
                    }
                    detailModel?.let {
                        synergyDetail.postValue(it)
                    }
                }

                override fun previewCache(templates: SynergyDetailMainModel?) {
                }

                override fun failed(
                    templates: SynergyDetailMainModel?, httpStatus: Int, code: Int,
                    info: String?, e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                        return
                    }
                    synergyDetail.postValue(null)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    /**
     * Saves content as a record's new note: item is fixed to "new_note", value carries the text,
     * and a_type with id pick the record.
     */
    fun updatePostscriptInfo(content: String?, id: String?, aType: String?) {
        val params = PostHttpParams()
        params.put("a_type", aType)
        params.put("id", id)
        params.put("value", content)
        params.put("item", "new_note")
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.updateInfo, params,
            object : HttpCallBack<SynergyUpdatePostscriptModel?>() {
                override fun success(detailModel: SynergyUpdatePostscriptModel?) {
                    if (!OaCommonResponseHelper.checkResponse(detailModel?.code)) {
                        return
                    }
                    // Posted without a null check, so a null body that passes checkResponse
                    // reaches observers as null.
                    updatePostscript.postValue(detailModel)
                }

                override fun previewCache(templates: SynergyUpdatePostscriptModel?) {
                }

                override fun failed(
                    templates: SynergyUpdatePostscriptModel?, httpStatus: Int, code: Int,
                    info: String?, e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                        return
                    }
                    updatePostscript.postValue(null)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    /**
     * Sends type and id unchanged to the collection endpoint and puts the reply in dealCollect.
     */
    fun dealCollection(id: String?, type: String?) {
        val params = PostHttpParams()
        params.put("type", type)
        params.put("id", id)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.dealCollection, params,
            object : HttpCallBack<SynergyDealCollectModel?>() {
                override fun success(detailModel: SynergyDealCollectModel?) {
                    if (!OaCommonResponseHelper.checkResponse(detailModel?.code)) {
                        return
                    }
                    dealCollect.postValue(detailModel)
                }

                override fun previewCache(templates: SynergyDealCollectModel?) {
                }

                override fun failed(
                    templates: SynergyDealCollectModel?, httpStatus: Int, code: Int,
                    info: String?, e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                        return
                    }
                    dealCollect.postValue(null)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }

    /**
     * Presses record mid to be handled, with type fixed to "press"; no LiveData is posted and the
     * outcome appears only as a toast.
     */
    fun reminderToDeal(mid: String?) {
        val params = PostHttpParams()
        params.put("type","press")
        params.put("id",mid)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(OAConstants.reminderToDeal,params,object : HttpCallBack<SynergyRemainToDealModel?>(){
            override fun success(detailModel: SynergyRemainToDealModel?) {
                if (!OaCommonResponseHelper.checkResponse(detailModel?.code)) {
                    return
                }
                detailModel?.let {
                    // The toast shows the msg text from the server reply.
                    ToastUtil.showToastShort(it.msg)
                }
            }

            override fun previewCache(templates: SynergyRemainToDealModel?) {
            }

            override fun failed(
                templates: SynergyRemainToDealModel?, httpStatus: Int, code: Int,
                info: String?, e: Throwable?
            ) {
                if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                    return
                }
                ToastUtil.showToastShort(info ?: e?.message ?: "")
            }
        })
    }

    /**
     * Reads the contacts chosen in data, joins their ids and asks the server to add them as
     * signers of record mid under aType.
     */
    fun dealAddSignature(
        data: Intent?,
        mid: String?,
        aType: String?
    ) {
        val items = ContactsEntrance.parseSelectResultFromIntent(data)
        // A null or empty selection stops here, before any request is built.
        if (items.isNullOrEmpty()) return
        var combineId = ""
        // Only PersonList entries count, and those with a null id are skipped; the first kept id
        // starts the string and later ids follow commas, so the ids "7", null and "9" give "7,9".
        for (item in items) {
            if (item is PersonList) {
                if (TextUtils.isEmpty(combineId)) {
                    // When the id is null, continue leaves combineId unchanged, so the next person
                    // is treated as the first.
                    combineId = item.id ?: continue
                } else {
                    val id = item.id ?: continue
                    combineId = "$combineId,$id"
                }
            }
        }
        val params = PostHttpParams()
        params.put("type", "add")
        params.put("id", mid)
        params.put("uids",combineId)
        params.put("a_type",aType)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(OAConstants.addSignature,params,object : HttpCallBack<SynergyBaseModel?>(){
            override fun success(detailModel: SynergyBaseModel?) {
                if (!OaCommonResponseHelper.checkResponse(detailModel?.code)) {
                    return
                }
                var isSuccess = false
                detailModel?.let {
                    // Besides passing checkResponse, the success toast needs code to be exactly 0;
                    // any other accepted code stays silent.
                    if (it.code != null && it.code == 0) {
                        isSuccess = true
                    }
                }
                if (isSuccess) {
                    ToastUtil.showToastShort(R.string.synergy_add_sign_success.getString())
                }
            }

            override fun previewCache(templates: SynergyBaseModel?) {
            }

            override fun failed(
                templates: SynergyBaseModel?, httpStatus: Int, code: Int,
                info: String?, e: Throwable?
            ) {
                if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                    return
                }
                // Signature failures only toast; no LiveData is posted for this call.
                ToastUtil.showToastShort(info ?: e?.message ?: "")
            }
        })
    }
}
