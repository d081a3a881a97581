/*
 * Fetches one announcement's detail and publishes it through LiveData for a screen to observe.
 * getData picks one of two endpoints depending on whether the request came from a push
 * notification and posts the id. A valid response yields either the detail payload or a noData
 * signal when the payload is missing. A failure whose code passes the check also signals noData.
 */
package com.rallerel.oa.workspace.announcement.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.workspace.announcement.bean.MessageInfoEntity
import com.cyvenor.task.http.HttpCallBack

class AnnouncementDetailViewModel : BaseViewModel() {
    private val OA_SERVER: String
        get() = ServerHostUtil.getHost()

    /**
     * Both URLs are built once, when the view model is created, from the host returned at that
     * moment; a later host change does not reach this instance.
     */
    private val announcementDetailUrl = OA_SERVER + "/api/notice/getNoticeInfo"
    private val announcementDetailUrlFromPush = OA_SERVER + "/api/message/info"

    val messageInfoBean = MutableLiveData<MessageInfoEntity.MessageInfoBean>()
    val noData = MutableLiveData<Boolean>()

    fun getData(id: String, fromPush: Boolean) {
        val url = if (fromPush) announcementDetailUrlFromPush else announcementDetailUrl
        val httpParams = PostHttpParams()
        httpParams.put("id", id)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, httpParams, object : HttpCallBack<MessageInfoEntity>() {
            override fun success(messageInfoEntity: MessageInfoEntity?) {
                // Responses whose code fails the check are dropped without posting anything, so
                // observers see neither data nor noData.
                if (!OaCommonResponseHelper.checkResponse(messageInfoEntity?.code)) return

                if (messageInfoEntity?.data != null) {
                    messageInfoBean.postValue(messageInfoEntity.data)
                } else {
                    noData.postValue(true)
                }
            }

            override fun previewCache(t: MessageInfoEntity?) {
            }

            override fun failed(messageInfoEntity: MessageInfoEntity?, p1: Int, p2: Int, p3: String?, p4: Throwable?) {
                if (!OaCommonResponseHelper.checkResponse(messageInfoEntity?.code)) return

                super.failed(messageInfoEntity, p1, p2, p3, p4)
                noData.postValue(true)
            }
        })
    }
}
