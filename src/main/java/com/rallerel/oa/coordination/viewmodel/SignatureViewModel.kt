/*
 * Loads a list of attachments for an id and sends a signing request for one attachment, reporting
 * results through LiveData. loadSignFileList posts either the data on attachmentListSign or true
 * on noData, and getData reads the attachments from the last posted value. sign filters the
 * operation type, then getSignFile maps it to a sign_type code, posts LOADING_SHOW and sends the
 * request. Its callbacks post LOADING_HIDE, show a toast and post the outcome on signState.
 * getTitle supplies the display label for a type.
 */
package com.rallerel.oa.coordination.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.entity.SignFileInfo
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class SignatureViewModel : BaseViewModel() {

    /**
     * 加载状态
     */
    val loadingState by lazy { MutableLiveData<Int>() }

    companion object {
        const val LOADING_SHOW: Int = 0x01
        const val LOADING_HIDE: Int = 0x02
    }

    val attachmentListSign by lazy { MutableLiveData<SignFileInfo.Data>() }

    val noData by lazy { MutableLiveData<Boolean>() }

    val signState by lazy { MutableLiveData<Boolean>() }

    fun loadSignFileList(mid: String) {
        val httpParams = HttpParams()
        // The id goes in the request body, not the query string.
        httpParams.put("id", mid, HttpParams.Type.BODY)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.getSignFile, httpParams, object : HttpCallBack<SignFileInfo?>() {
                override fun success(resultData: SignFileInfo?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    val data = resultData?.data
                    // A missing data block and an empty attachment_list_sign both count as no
                    // data, so attachmentListSign only ever receives data with at least one
                    // attachment.
                    if (data == null || data.attachment_list_sign.isNullOrEmpty()) {
                        noData.postValue(true)
                        return
                    }
                    attachmentListSign.postValue(data)
                }

                override fun previewCache(resultData: SignFileInfo?) {

                }

                override fun failed(
                    resultData: SignFileInfo?,
                    httpStatus: Int,
                    code: Int,
                    info: String,
                    throwable: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    super.failed(resultData, httpStatus, code, info, throwable)
                    // A failure that passes checkResponse is reported the same way as an empty
                    // result.
                    noData.postValue(true)
                }

            })
    }

    /**
     * Returns a new empty list until a value has reached attachmentListSign; because postValue is
     * applied later on the main thread, a call made right after a post may still see the old
     * value.
     */
    fun getData(): List<AttachmentListBean> {
        return attachmentListSign.value?.attachment_list_sign ?: arrayListOf()
    }

    /**
     * Only types 9, 10, 13 and 14 lead to a request; any other type returns with no toast and no
     * signState update.
     */
    fun sign(opType: Int, mid: String, item: AttachmentListBean) {
        when (opType) {
            9, 10, 13, 14 -> getSignFile(item.id, opType, mid)
            else -> return
        }
    }

    private fun getSignFile(ossId: String?, type: Int, aid: String?) {
        // Stays empty for any type outside the four cases, which the check below then rejects.
        var signType = ""
        when (type) {
            9 -> {//二维码标记
                signType = "6"
            }

            10 -> {//公章骑缝章标记
                signType = "2"
            }

            13 -> {//水印标记
                signType = "5"
            }

            14 -> {//合同骑缝章标记
                signType = "7"
            }
        }
        // Example: sign(10, mid, item) with a non-empty item.id and mid sends oss_id = item.id,
        // sign_type "2" and aid = mid. An empty ossId or aid instead shows a retry toast and posts
        // false, without sending a request or changing loadingState.
        if (TextUtils.isEmpty(ossId)
            || TextUtils.isEmpty(signType)
            || TextUtils.isEmpty(aid)
        ) {
            ToastUtil.showToastShort("失败请重试")
            signState.postValue(false)
            return
        }
        // Posted before the request starts; both callbacks post LOADING_HIDE once they pass
        // checkResponse.
        loadingState.postValue(LOADING_SHOW)
        val httpParams = PostHttpParams()
        httpParams.put("oss_id", ossId)
        httpParams.put("sign_type", signType)
        httpParams.put("aid", aid)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.signature, httpParams, object : HttpCallBack<BaseResponseBean?>() {
                override fun success(resultData: BaseResponseBean?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    loadingState.postValue(LOADING_HIDE)
                    ToastUtil.showToastShort(resultData?.msg)
                    // Only code 0 counts as signed; any other code that passes checkResponse posts
                    // false after the server message is shown.
                    if (resultData?.code == 0) signState.postValue(true)
                    else signState.postValue(false)
                }

                override fun previewCache(resultData: BaseResponseBean?) {

                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String,
                    throwable: Throwable?
                ) {
                    // A failure that passes checkResponse hides loading, runs the base handling,
                    // shows a retry toast and posts false on signState.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    loadingState.postValue(LOADING_HIDE)
                    super.failed(resultData, httpStatus, code, info, throwable)
                    ToastUtil.showToastShort("失败请重试")
                    signState.postValue(false)
                }
            })
    }

    /**
     * Also labels types 8, 11 and 12, which sign does not act on; any unlisted type returns an
     * empty string.
     */
    fun getTitle(opType: Int): String {
        return when (opType) {
            9 -> "二维码"
            10 -> "公章骑缝章"
            11 -> "个人电子签名"
            12 -> "合同章"
            13 -> "水印"
            14 -> "合同骑缝章"
            8 -> "公章签章"
            else -> ""
        }
    }

}
