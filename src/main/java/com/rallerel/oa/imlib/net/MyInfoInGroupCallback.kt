/*
 * Syncs the current user's membership state in a group from the server's MucRoom reply. With
 * result code 1 and data present, a room without a member entry is exited and its Friend group
 * status set to 1; otherwise the room data is processed, the status set to 0 and the user's stored
 * role updated.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.cyvenor.task.http.HttpCallBack

internal class MyInfoInGroupCallback(private val imNetCallBack: IMNetCallBack<MucRoom?>?)
    : HttpCallBack<ObjectResult<MucRoom?>>() {

    override fun previewCache(resultData: ObjectResult<MucRoom?>?) {}

    override fun success(result: ObjectResult<MucRoom?>?) {
        val hasData = result != null && result.getResultCode() == 1
        if (hasData && result?.getData() != null) {
            val mucRoom = result.getData()
            if (mucRoom?.member == null) {
                //说明再次退群或被踢群无效
                CoreManager.getInstance().exitMucChat(mucRoom?.jid)
                FriendDao.getInstance().updateFriendGroupStatus(mucRoom?.jid, 1)
            } else {
                ChatNetManager.dealMucRoomData(mucRoom)
                FriendDao.getInstance().updateFriendGroupStatus(mucRoom.jid, 0)
                if (mucRoom.member != null) {
                    val role = mucRoom.member.role
                    // 更新自己在数据库的角色权限
                    RoomMemberDao.getInstance().updateRoomMemberRole(mucRoom.jid, CoreManager.getSelf().getUserId(), role)
                }
            }
        }
        // onSuccess is called for every HTTP success, whatever the result code, with
        // result?.getData(), which may be null.
        imNetCallBack?.onSuccess(result?.getData())
    }

    override fun failed(resultData: ObjectResult<MucRoom?>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        // HTTP failures go to the base handler first, then onFail.
        super.failed(resultData, httpStatus, code, info, e)
        imNetCallBack?.onFail()
    }
}
