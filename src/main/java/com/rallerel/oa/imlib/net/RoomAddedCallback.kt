/*
 * On success, asks CoreManager to join existing groups, then broadcasts a message-list refresh
 * using the application context. The Void result is unused and failure does nothing.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.helper.IMNetCallBack

/**
 * 服务端群列表存入本地后: 进入这些群并刷新消息列表
 */
class RoomAddedCallback : IMNetCallBack<Void> {

    override fun onSuccess(result: Void?) {
        CoreManager.getInstance().joinExistGroup()
        MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
    }

    override fun onFail() {}
}
