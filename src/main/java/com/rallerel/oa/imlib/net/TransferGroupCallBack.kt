/*
 * Handles the reply to handing group ownership to another user. On a success code it writes the
 * new creator into the local room record, posts an EventGroupStatus and then tells the listener.
 * Any other reply calls onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.imlib.bean.eventbus.EventGroupStatus
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * 转让群组
 */
class TransferGroupCallBack(private val mRoomJid: String, private val toUserId: String, private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ObjectResult<Void>>() {

    override fun success(resultData: ObjectResult<Void>?) {
        // A true result from checkResult ends handling, and the local owner stays unchanged.
        if (ChatNetManager.checkResult(resultData)) return
        // The database update comes before the event, so observers that react to EventGroupStatus
        // by reading FriendDao already see toUserId as creator. The event carries 10002 and 0 with
        // the "action_event_group_status" action.
        if (resultData != null && resultData.resultCode == Result.CODE_SUCCESS) {
            // 修改本地好友的creatUser
            FriendDao.getInstance().updateRoomCreateUserId(mRoomJid, toUserId)
            // 发送广播, 转让群主成功
            LiveEventBus.get(EventGroupStatus::class.java).post(EventGroupStatus(10002, 0, "action_event_group_status"))
            // The listener is told last, after both the local record and the event.
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void>?) {}
}
