/*
 * Stores roaming chat records from the server in the local database for one chat and then reads a
 * page of messages back for the listener. Each record is turned into a ChatMessage, marked as
 * delivered and uploaded, given a packet id, run through the group-tip helpers, decrypted and
 * saved. Its seq is recorded, and recalls are applied. All of this runs on a ThreadManager worker,
 * and the page or the failure is handed back through ThreadManager.post.
 */
package com.rallerel.oa.imlib.net

import android.text.TextUtils
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.imlib.R
import com.rallerel.oa.imlib.bean.chat.ChatRecord
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.imlib.xmpp.GroupTipHelper
import com.rallerel.oa.imlib.xmpp.util.XmppUtil
import com.cyvenor.task.http.HttpCallBack

/**
 * 同步服务端漫游消息到本地
 */
class SynchronizeChatHistoryCallBack(private val isGroup: Boolean, private val friendId: String, private val imNetCallBack: IMNetCallBack<List<ChatMessage>>?, private val seq: Int, private val pageSize: Int) : HttpCallBack<ArrayResult<ChatRecord>>() {

    override fun success(resultData: ArrayResult<ChatRecord>?) {
        // Parsing and database writes run off the calling thread, so success returns at once.
        ThreadManager.execute {
            val data = resultData?.data
            // A null reply, null data or an empty list all count as failure, and nothing is saved.
            if (!data.isNullOrEmpty()) {
                for (i in data.indices) {
                    val record = data[i]
                    if (isGroup) {
                        // Only group records check deleteBy: if the current user's id appears in
                        // it, the record is marked deleted. Single-chat records keep the server's
                        // isDeleted value.
                        if (!CollectionUtil.isEmpty(record.deleteBy)) {
                            val hasMe = record.deleteBy.any { CoreManager.getSelf().userId == it }
                            if (hasMe) {
                                record.isDeleted = true
                            }
                        }
                    }
                    var body = record.body
                    // A null body becomes an empty string before the message is built.
                    if (body == null) {
                        body = ""
                    } else {
                        // Every "&quot;" entity becomes a double quote before the body reaches the
                        // ChatMessage constructor, so {&quot;a&quot;:1} turns into {"a":1}.
                        body = body.replace("&quot;".toRegex(), "\"")
                    }
                    val chatMessage = ChatMessage(body)
                    // A message counts as sent by me only when fromUserId is non-empty and equals
                    // the current user's id.
                    if (!TextUtils.isEmpty(chatMessage.fromUserId) && chatMessage.fromUserId == CoreManager.getSelf().userId) {
                        chatMessage.isMySend = true
                    }
                    // Any isRead above 0 counts as read, and 0 or below counts as unread.
                    chatMessage.setSendRead(record.isRead > 0)
                    chatMessage.isDeleted = record.isDeleted
                    chatMessage.seq = record.seq
                    // Server messages are stored as fully uploaded (schedule 100) with
                    // messageState 1.
                    chatMessage.setUpload(true)
                    chatMessage.setUploadSchedule(100)
                    chatMessage.messageState = 1
                    // The packet id comes from the body first, then from the record's messageId,
                    // and only as a last resort from XmppUtil.generateMsgId.
                    if (TextUtils.isEmpty(chatMessage.packetId)) {
                        if (!TextUtils.isEmpty(record.messageId)) {
                            chatMessage.packetId = record.messageId
                        } else {
                            chatMessage.packetId = XmppUtil.generateMsgId(chatMessage)
                        }
                    }
                    // The helper's return value is what gets saved, so a message it replaces or
                    // changes is stored in that form.
                    val newChatMessage = if (chatMessage.fromUserId == CoreManager.getSelf().userId) {
                        GroupTipHelper.chatGroupTipFromMeDealNetData(chatMessage, isGroup)
                    } else {
                        GroupTipHelper.chatGroupTipForMeDealNetData(chatMessage, isGroup)
                    }
                    // Decryption happens before saving, so the database holds the decrypted
                    // content.
                    ChatMessageDao.getInstance().decryptDES(newChatMessage)
                    ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().userId, friendId, newChatMessage)
                    // A negative seq is never written. A seq of 0 or more is written against the
                    // packet id.
                    if (newChatMessage.seq >= 0) {
                        ChatMessageDao.getInstance().updateMessageSeq(CoreManager.getSelf().userId, friendId, newChatMessage.packetId, newChatMessage.seq)
                    }
                    // 202: 撤回消息
                    if (newChatMessage.type == 202) {
                        var packetId = newChatMessage.packetId
                        // A null packet id becomes empty and is then skipped by the check below,
                        // so only recalls with a real id are applied.
                        if (packetId == null) {
                            packetId = ""
                        }
                        if (!TextUtils.isEmpty(packetId)) {
                            if (newChatMessage.fromUserId == CoreManager.getSelf().userId) {
                                ChatMessageDao.getInstance().updateMessageBack(CoreManager.getSelf().userId, friendId, packetId, IMProxy.getInstance().getContext().getString(R.string.you))
                            } else {
                                ChatMessageDao.getInstance().updateMessageBack(CoreManager.getSelf().userId, friendId, packetId, newChatMessage.fromUserName)
                            }
                        }
                    }
                }
                // With no listener, the records are still saved, but nothing is read back.
                if (imNetCallBack != null) {
                    // A seq of 0 means a first load: the latest pageSize messages are read and the
                    // max seq is asked for. Otherwise reading starts after the given seq; for
                    // example, seq 40 with pageSize 20 asks for 20 messages starting at seq 41.
                    val needRequestMaxSeq = seq == 0
                    val newChatMessages: List<ChatMessage> = if (seq == 0) {
                        ChatMessageDao.getInstance().getLastChatMessages(CoreManager.getSelf().userId, friendId, pageSize)
                    } else {
                        ChatMessageDao.getInstance().getChatMessagesBySeq(CoreManager.getSelf().userId, friendId, seq + 1, pageSize)
                    }
                    // The page and the flags reach dealDataAndCompensate through
                    // ThreadManager.post, not on the worker.
                    ThreadManager.post { ChatNetManager.dealDataAndCompensate(friendId, imNetCallBack, newChatMessages, needRequestMaxSeq, isGroup) }
                }
            } else {
                if (imNetCallBack != null) {
                    // An empty or missing result is reported only through a posted onFail.
                    ThreadManager.post { imNetCallBack.onFail() }
                }
            }
        }
    }

    /**
     * Unlike the empty-result path, this failure calls onFail directly on the thread that
     * delivered it.
     */
    override fun failed(resultData: ArrayResult<ChatRecord>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
        super.failed(resultData, httpStatus, code, info, e)
        LogUtils.e("synchronizeChatHistory", "$info     $e")
        imNetCallBack?.onFail()
    }

    override fun previewCache(resultData: ArrayResult<ChatRecord>?) {}
}
