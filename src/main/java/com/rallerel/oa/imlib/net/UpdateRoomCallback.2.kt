/*
 * Handles the room-list response: only when the server reports success and returns at least one
 * room are the rooms stored through FriendDao.addRooms with a RoomAddedCallback. Cached previews
 * are ignored.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

class UpdateRoomCallback: HttpCallBack<ArrayResult<MucRoom>>() {
    override fun success(result: ArrayResult<MucRoom>?) {
        if (result?.resultCode == Result.CODE_SUCCESS) {
            val data = result.data
            if (!data.isNullOrEmpty()) {
                FriendDao.getInstance().addRooms(data, RoomAddedCallback())
            }
        }
    }
    override fun previewCache(result: ArrayResult<MucRoom>?) {}
}
