/*
 * Handles the reply to removing a chat setting. On a success code it clears the matching local
 * flag on the friend record and then calls the caller back; otherwise it reports failure.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @description 删除聊天设置状态
 */
class DeleteChatStateCallback(private val type: Int, private val mFriendId: String, private val imNetCallBack: IMNetCallBack<Void>?) :
    HttpCallBack<ObjectResult<Void?>?>() {
    override fun success(resultData: ObjectResult<Void?>?) {
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        if (resultData?.resultCode == Result.CODE_SUCCESS) {
            // Type 2 sets the offline no-push status back to 0. Every other type value, not only
            // one meaning pinned, resets the pinned state through resetTopFriend.
            if (type == 2) {
                FriendDao.getInstance().updateOfflineNoPushMsgStatus(mFriendId, 0)
            } else {
                FriendDao.getInstance().resetTopFriend(mFriendId)
            }
            imNetCallBack?.onSuccess(null)
        } else {
            imNetCallBack?.onFail()
        }
    }

    override fun previewCache(resultData: ObjectResult<Void?>?) {}
}
