/*
 * Handles the server reply that lists a group's members. A success code with non-null data passes
 * the list to the listener, and any other reply calls onFail. Unlike the room-details callback,
 * this listener is required.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @Description 获取群成员
 */
class LoadMembersCallBack(private val imNetCallBack: IMNetCallBack<List<MucRoomMember>>) : HttpCallBack<ArrayResult<MucRoomMember>>() {

    override fun success(result: ArrayResult<MucRoomMember>?) {
        // A true result from checkResult ends handling silently, so the listener gets no call at
        // all.
        if (ChatNetManager.checkResult(result)) return
        if (result != null && result.resultCode == Result.CODE_SUCCESS && result.data != null) {
            imNetCallBack.onSuccess(result.data)
        } else {
            // A null reply, a non-success code or missing data all take this path, and no error
            // detail is passed on.
            imNetCallBack.onFail()
        }
    }

    override fun previewCache(resultData: ArrayResult<MucRoomMember>?) {}
}
