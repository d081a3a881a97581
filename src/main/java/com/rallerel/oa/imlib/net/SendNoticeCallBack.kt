/*
 * Handles the reply to posting a group notice. On a success code it builds a MucRoom.Notice
 * locally from the reply's message, the current user, the local time and the text that was sent,
 * and gives it to the listener. Any other reply calls onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @Description 发送群公告回调
 */
class SendNoticeCallBack(private val noticeText: String, private val imNetCallBack: IMNetCallBack<MucRoom.Notice>?) : HttpCallBack<ObjectResult<Void>>() {

    override fun success(resultData: ObjectResult<Void>?) {
        // A true result from checkResult ends handling with no listener call.
        if (ChatNetManager.checkResult(resultData)) return
        if (resultData != null && resultData.resultCode == Result.CODE_SUCCESS) {
            val data = MucRoom.Notice()
            // The server's resultMsg is used as the new notice's id.
            data.id = resultData.resultMsg
            data.userId = CoreManager.getSelf().userId
            data.nickname = CoreManager.getSelf().nickName
            // The time comes from the local corrected clock, not from the server reply.
            data.time = TimeUtils.sk_time_current_time()
            // The text is the one passed in when the request was built, not text echoed back by
            // the server.
            data.text = noticeText

            imNetCallBack?.onSuccess(data)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void>?) {}
}
