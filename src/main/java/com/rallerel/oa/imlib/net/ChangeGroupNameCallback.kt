/*
 * Handles the server reply to a group rename. On a success code it writes the new name into the
 * local friend record for the room and then tells the caller; any other code reports failure.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * 群名称修改
 */
class ChangeGroupNameCallback(private val mRoomJid: String, private val roomName: String, private val imNetCallBack: IMNetCallBack<Void>?) :
    HttpCallBack<ObjectResult<Void?>?>() {
    override fun success(resultData: ObjectResult<Void?>?) {
        // When ChatNetManager.checkResult returns true, handling stops here, so neither onSuccess
        // nor onFail reaches the caller.
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        // A null reply compares unequal to the success code and therefore goes to onFail.
        if (resultData?.resultCode == Result.CODE_SUCCESS) {
            FriendDao.getInstance().updateNickName(mRoomJid, roomName)
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void?>?) {}
}
