/*
 * Applies the server's list of per-chat settings to the local friend records: pinned state for
 * type 1 and offline no-push status for any other type. It then calls the caller back and
 * broadcasts a message UI update. The reply is not passed through ChatNetManager.checkResult here.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.bean.chat.ChatStateBean
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @description 获取聊天设置state
 */
class GetChatStateCallback(private val imNetCallBack: IMNetCallBack<Void>?) : HttpCallBack<ArrayResult<ChatStateBean?>?>() {
    override fun success(result: ArrayResult<ChatStateBean?>?) {
        // A null reply, a non-success code or a null data list leads to no writes, no callback and
        // no broadcast.
        if (result != null && result.resultCode == Result.CODE_SUCCESS && result.data != null) {
            val states = result.data
            for (i in states.indices) {
                // Each entry is dereferenced with !!, so a null entry throws before the later
                // entries are applied.
                if (states[i]!!.type == 1) {
                    // Only the exact string "true" sets the flag to 1. Null, "false" or any other
                    // text, including "True", stores 0; a type 1 entry with value "True" unpins
                    // that chat.
                    if ("true" == states[i]!!.value) {
                        FriendDao.getInstance().updateTopFriend(states[i]!!.targetJid, 1)
                    } else {
                        FriendDao.getInstance().updateTopFriend(states[i]!!.targetJid, 0)
                    }
                } else {
                    if ("true" == states[i]!!.value) {
                        FriendDao.getInstance().updateOfflineNoPushMsgStatus(states[i]!!.targetJid, 1)
                    } else {
                        FriendDao.getInstance().updateOfflineNoPushMsgStatus(states[i]!!.targetJid, 0)
                    }
                }
            }
            // The callback fires before the broadcast, and an empty list still triggers both.
            imNetCallBack?.onSuccess(null)
            MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
        }
    }

    override fun previewCache(resultData: ArrayResult<ChatStateBean?>?) {}
}
