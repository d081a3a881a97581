/*
 * Handles the server reply to a request for one group's room details. A reply with a success code
 * and a non-null MucRoom goes first to the optional listener and then to
 * ChatNetManager.dealMucRoomData; any other reply calls onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @Description 获取群成员信息
 */
class LoadGroupMembersCallBack(private val imNetCallBack: IMNetCallBack<MucRoom>?) : HttpCallBack<ObjectResult<MucRoom>>() {

    override fun success(result: ObjectResult<MucRoom>?) {
        // When ChatNetManager.checkResult returns true, the reply stops here, and the listener
        // gets neither onSuccess nor onFail.
        if (ChatNetManager.checkResult(result)) return
        if (result != null && result.resultCode == Result.CODE_SUCCESS && result.data != null) {
            val mucRoom = result.data
            // The listener gets the room before the same object is passed to dealMucRoomData.
            imNetCallBack?.onSuccess(mucRoom)
            ChatNetManager.dealMucRoomData(mucRoom)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<MucRoom>?) {}
}
