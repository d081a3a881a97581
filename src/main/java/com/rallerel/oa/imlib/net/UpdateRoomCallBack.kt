/*
 * Once a room update succeeds, sends a broadcast so that message screens refresh. A failure does
 * nothing.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.helper.IMNetCallBack

/**
 * @Description 更新房间后的回调, 成功时通知消息界面刷新
 */
class UpdateRoomCallBack : IMNetCallBack<Void> {

    override fun onSuccess(result: Void?) {
        MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
    }

    /**
     * A failed room update sends no broadcast and shows nothing to the user.
     */
    override fun onFail() {}
}
