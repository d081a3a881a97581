/*
 * Implements the IM provider contract: init does nothing, and deleting a friend removes the stored
 * friend record and then broadcasts a message-UI refresh.
 */
package com.rallerel.oa.im.provider

import android.content.Context
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.imapi.IImProvider
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.db.dao.FriendDao

/**
 * @Desc: 对外提供im功能模块具体实现类
 */
class ImProviderImpl : IImProvider {
    override fun init(context: Context?) {

    }

    override fun deleteFriend(userId: String) {
        MgSafeLoadHelper.safeLoad{
            FriendDao.getInstance().deleteFriend(userId)
            // The broadcast is sent after the delete, so any screen that refreshes on it no longer
            // finds the friend.
            MsgBroadcast.broadcastMsgUiUpdate(AppUtils.getContext())
        }
    }
}
