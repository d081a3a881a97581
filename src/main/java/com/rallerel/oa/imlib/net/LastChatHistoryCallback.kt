/*
 * Applies the server's latest-conversation list to the local friend table, then tells the caller
 * and the UI. On a CODE_SUCCESS reply with data, a ThreadManager.execute task builds a ChatMessage
 * from each bean's body, derives a preview text and creates or updates the Friend row. Afterwards
 * the same task stores the server time, posts onSuccess through ThreadManager.post and broadcasts
 * a UI refresh. Any other reply, or an HTTP failure, ends in onFail.
 */
package com.rallerel.oa.imlib.net

import android.text.TextUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.imlib.bean.chat.LastChatHistoryBean
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.imlib.xmpp.GroupTipHelper
import com.cyvenor.task.http.HttpCallBack

internal class LastChatHistoryCallback(private val imNetCallBack: IMNetCallBack<Void>?)
    : HttpCallBack<ArrayResult<LastChatHistoryBean>>() {

    override fun previewCache(resultData: ArrayResult<LastChatHistoryBean>?) {}

    override fun success(result: ArrayResult<LastChatHistoryBean>?) {
        // If ChatNetManager.checkResult returns true, neither onSuccess nor onFail is called.
        if (ChatNetManager.checkResult(result)) {
            return
        }
        if (result?.resultCode == Result.CODE_SUCCESS && result.data != null) {
            val lastChatHistoryBeans: List<LastChatHistoryBean> = result.data
            val back: IMNetCallBack<Void>? = imNetCallBack
            ThreadManager.execute {
                try {
                    for ((i, bean) in lastChatHistoryBeans.withIndex()) {
                        val jid = bean.getJid()
                        var friend = FriendDao.getInstance().getFriend(jid)
                        // The sender's name is used only for a non-room message from someone else;
                        // own messages and room messages use the receiver's name.
                        val nickName = if (!bean.getFrom().equals(CoreManager.getSelf().getUserId()) && bean.isRoom() != 1
                            ) bean.getFromUserName().toString() else bean.getToUserName().toString()
                        val message = ChatMessage(bean.getBody() ?: "")
                        val message1: ChatMessage = if (message.getFromUserId() == CoreManager.getSelf().getUserId()) {
                            GroupTipHelper.chatGroupTipFromMeDealNetData(message, bean.isRoom() == 1)
                        } else {
                            GroupTipHelper.chatGroupTipForMeDealNetData(message, bean.isRoom() == 1)
                        }
                        // Falls back to the bean's content when processing left no content; in
                        // rooms, types other than 10 and 905 become fromUserName + " : " +
                        // content.
                        var content = if (TextUtils.isEmpty(message1.getContent())) bean.getContent() else message1.getContent()
                        if (bean.isRoom() == 1 && (message1.getType() != 10 && message1.getType() != 905)) {
                            content = bean.getFromUserName() + " : " + content
                        }
                        // Unknown conversations are created from the bean; known ones get their
                        // seq and preview fields updated.
                        if (null == friend) {
                            friend = FriendDao.getInstance().CreateLastFriend(jid, content, bean.getType(), bean.getTimeSend(), bean.getSeq(), bean.getAccountType(), nickName, bean.isRoom())
                        } else {
                            friend.setSeq(bean.getSeq())
                            FriendDao.getInstance().updateFriendContent(jid, content, bean.getType(), bean.getTimeSend(), bean.getSeq())
                        }
                        //预加载前100条数据,进入session加载缓存
                        if (i <= 100) {
                            ChatNetManager.preloadMessageByFriend(friend)
                        }
                    }
                } catch (e: Exception) {
                    // An exception skips the remaining beans, but the offline time, onSuccess and
                    // the broadcast below still run.
                    e.printStackTrace()
                }
                // A zero or negative server time is not stored; otherwise it is divided by 1000,
                // e.g. 5000 is saved as 5 under "offline_time" plus the user id.
                if (result.getCurrentTime() > 0) {
                    MMKVUtil.putLong("offline_time" + CoreManager.getSelf().getUserId(), result.getCurrentTime() / 1000)
                }
                ThreadManager.post(Runnable { back?.onSuccess(null) })

                //回调给UI更新
                MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext())
            }
        } else {
            if (null != imNetCallBack) {
                imNetCallBack!!.onFail()
            }
        }
    }

    override fun failed(resultData: ArrayResult<LastChatHistoryBean>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
            super.failed(resultData, httpStatus, code, info, e)
        if (null != imNetCallBack) {
            imNetCallBack!!.onFail()
        }
    }

}
