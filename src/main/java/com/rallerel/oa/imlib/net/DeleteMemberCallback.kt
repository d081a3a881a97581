/*
 * After the server confirms removing a member from a group, this deletes that member's row
 * locally, posts a group-status event through LiveEventBus and then informs the caller. A rejected
 * reply goes to onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.bean.eventbus.EventGroupStatus
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * 删除群成员
 */
class DeleteMemberCallback(private val roomJid: String, private val userId: String, private val imNetCallBack: IMNetCallBack<Void>?) :
    HttpCallBack<ObjectResult<Void?>?>() {
    override fun success(resultData: ObjectResult<Void?>?) {
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        // Local removal, the event and the callback run, in that order, only when
        // Result.checkSuccess, given the app context, accepts the reply.
        if (Result.checkSuccess(AppUtils.getContext(), resultData)) {
            RoomMemberDao.getInstance().deleteRoomMember(roomJid, userId)
            // The event carries the removed user id as an Integer. A userId that is not a decimal
            // number makes Integer.valueOf throw after the row is already deleted, so the callback
            // is then skipped.
            LiveEventBus.get(EventGroupStatus::class.java)
                .post(EventGroupStatus(10001, Integer.valueOf(userId), "action_event_group_status"))
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void?>?) {}
}
