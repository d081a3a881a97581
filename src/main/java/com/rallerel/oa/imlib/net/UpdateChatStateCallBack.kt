/*
 * Handles the reply to a chat-state update for one friend. On a success code it writes the
 * matching flag into the local friend record and tells the listener; otherwise it calls onFail.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @Description update chat state 接口回调
 */
class UpdateChatStateCallBack(private val type: Int, private val mFriendId: String, private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ObjectResult<Void>>() {

    override fun success(resultData: ObjectResult<Void>?) {
        // A true result from checkResult ends handling with no database write and no listener
        // call.
        if (ChatNetManager.checkResult(resultData)) return
        if (resultData != null && resultData.resultCode == Result.CODE_SUCCESS) {
            // 修改本地好友的状态
            if (type == 2) { // 消息免打扰
                // Type 2 sets the offline no-push status to 1.
                FriendDao.getInstance().updateOfflineNoPushMsgStatus(mFriendId, 1)
            } else {
                // Any type other than 2 sets the top flag instead, so type 1 or 5 both pin the
                // friend. Both branches write 1, and this callback never clears a flag.
                FriendDao.getInstance().updateTopFriend(mFriendId, 1)
            }
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void>?) {}
}
