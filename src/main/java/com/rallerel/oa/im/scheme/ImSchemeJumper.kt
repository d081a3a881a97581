/*
 * Routes chat deep links. hosts() loads a YAML routing config on first use and caches its paths as
 * the hosts this jumper answers for. jump() acts only on the privateChat host. For that host,
 * goPrivateChat reads SESSION_ID, makes sure a local friend record exists for it, and opens the
 * single chat screen. A missing context, uri or session id, or any other host, returns false.
 */
package com.rallerel.oa.im.scheme

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oversea.scheme.core.ISchemeCallback
import com.rallerel.oversea.scheme.core.SchemeJumper
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity
import com.rallerel.oversea.scheme.core.config.SchemaConfigManager

/**
 * 聊天的路由跳转
 */
class ImSchemeJumper : SchemeJumper {
    private val ACTION_PRIVATE_IM: String = "privateChat"
    private var mHosts: Array<String>? = null
    private var mComponentConfigEntity: ComponentConfigEntity? = null

    /**
     * The config is read only while mHosts is null. If the read yields nothing, each call tries
     * again and returns an empty array in the meantime.
     */
    override fun hosts(): Array<String> {
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = SchemaConfigManager.readConfig(
                    AppUtils.getContext(),
                    "schema/MGImRouterConfig.yaml",
                    true
                )
            }
            mComponentConfigEntity?.let {
                mHosts = it.paths
            }
        }
        return mHosts ?: arrayOf()
    }

    override fun jump(
        context: Context?,
        uri: Uri?,
        bundle: Bundle?,
        callback: ISchemeCallback?
    ): Boolean {
        if (null == context || null == uri) {
            return false
        }
        // Any host other than privateChat returns false, so the uri is reported as not handled.
        return when {
            uri.host == ACTION_PRIVATE_IM -> goPrivateChat(context, uri)
            else -> false
        }
    }

    private fun goPrivateChat(context: Context, uri: Uri): Boolean {
        uri.getBooleanQueryParameter("isFromOutside", false)
        val sessionId = uri.getQueryParameter("SESSION_ID")
        // Without a SESSION_ID query parameter no screen opens and false is returned.
        if (sessionId != null) {
            // The chat screen opens only on a conversation record; the chat fills in the name from the server.
            if (FriendDao.getInstance().getFriend(sessionId) == null) {
                // A stub record keyed by the session id is written only when no friend with that
                // id exists, so an existing record is never overwritten.
                val friend = Friend()
                friend.userId = sessionId
                friend.status = 2
                friend.accountType = 1
                FriendDao.getInstance().createOrUpdateFriend(friend)
            }
            // The session id is passed on under the key userId, not SESSION_ID.
            val bundle = Bundle()
            bundle.putString("userId", sessionId)
            ImEntrance.openSingleChatActivity(context, bundle)
            return true
        }
        return false
    }
}
