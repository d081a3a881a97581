/*
 * Stores messages fetched by sequence number for one conversation and reports the newly stored
 * ones. The whole reply is handled on a ThreadManager.execute task: each ChatRecord is unescaped
 * into a ChatMessage, given a packetId, passed through GroupTipHelper, decrypted and saved via
 * ChatMessageDao, with withdrawals rewritten. Newly saved, non-deleted messages are appended to
 * missMessagesList, which is sorted by seq and handed to onSuccess through ThreadManager.post.
 */
package com.rallerel.oa.imlib.net

import android.text.TextUtils
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.CollectionUtil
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
import com.tencent.bugly.crashreport.CrashReport

/**
 * missMessagesList belongs to the caller and is appended to and sorted in place, so entries it
 * already holds are sorted and delivered together with the new ones.
 */
internal class MessageBySeqCallback(private val isGroup: Boolean, private val friendId: String, private val missMessagesList: ArrayList<ChatMessage>, private val imNetCallBack: IMNetCallBack<List<ChatMessage>>?)
    : HttpCallBack<ArrayResult<ChatRecord>?>() {

    override fun previewCache(resultData: ArrayResult<ChatRecord>?) {}

    override fun success(result: ArrayResult<ChatRecord>?) {
        ThreadManager.execute {
            try {
                val chatRecordList = result?.data
                if (chatRecordList != null && !chatRecordList.isEmpty()) {
                    val size = chatRecordList.size
                    for (j in 0 until size) {
                        val messageRecord = chatRecordList[j]
                        // Only in groups is deleteBy checked: the record counts as deleted when
                        // the current user's id appears in it, which later keeps it out of
                        // missMessagesList.
                        if (isGroup && !CollectionUtil.isEmpty(messageRecord.deleteBy)) {
                            for (id in messageRecord.deleteBy!!) {
                                if (CoreManager.getSelf().getUserId().equals(id)) {
                                    messageRecord.isDeleted = true
                                    break
                                }
                            }
                        }
                        var msg: String = messageRecord.body ?: ""
                        // Bodies arrive with &quot; escaped and are unescaped before parsing.
                        msg = msg.replace("&quot;".toRegex(), "\"")
                        val message = ChatMessage(msg)
                        if (!TextUtils.isEmpty(message.fromUserId)) {
                            if (message.fromUserId.equals(CoreManager.getSelf().getUserId())) {
                                message.isMySend = true
                            }
                        }
                        // Fields the body does not carry are taken from the record; any isRead()
                        // above 0 counts as read, and the message is marked fully uploaded.
                        message.isSendRead = messageRecord.isRead() > 0
                        message.isDeleted = messageRecord.isDeleted
                        message.seq = messageRecord.seq
                        message.upload = true
                        message.uploadSchedule = 100
                        message.messageState = 1
                        // A packetId from the body wins; otherwise the record's messageId is used,
                        // and only when both are empty is a new id generated by XmppUtil.
                        if (TextUtils.isEmpty(message.packetId)) {
                            if (!TextUtils.isEmpty(messageRecord.messageId)) {
                                message.packetId = messageRecord.messageId
                            } else {
                                message.packetId = XmppUtil.generateMsgId(message)
                            }
                        }
                        //发送者本人
                        val message1: ChatMessage = if (message.fromUserId == CoreManager.getSelf().getUserId()) {
                            GroupTipHelper.chatGroupTipFromMeDealNetData(message, isGroup)
                        } else {
                            GroupTipHelper.chatGroupTipForMeDealNetData(message, isGroup)
                        }
                        ChatMessageDao.getInstance().decryptDES(message1)
                        //查询本地是否存在,isSuccess-false:本地已经存在消息记录
                        val isSuccess: Boolean = ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().getUserId(), friendId, message1)
                        // Negative seq values are not written back; a seq of 0 or more updates the
                        // local row matched by packetId.
                        if (message1.seq >= 0) {
                            //更新服务器对应消息的seq值
                            ChatMessageDao.getInstance().updateMessageSeq(CoreManager.getSelf().getUserId(), friendId, message1.packetId, message1.seq)
                        }
                        //收到撤回
                        if (message1.type == 202) {
                            // A withdrawal notice is rewritten in memory as type 10 with the
                            // withdraw text, naming "you" for own withdrawals and fromUserName
                            // otherwise, and updateMessageBack is called with the same packetId.
                            val packetId = message1.packetId
                            if (!TextUtils.isEmpty(packetId)) {
                                if (message1.fromUserId == CoreManager.getSelf().getUserId()) {
                                    //既然是撤回的，修改它，普通消息
                                    message1.content = AppUtils.getContext().getString(R.string.with_draw_message, AppUtils.getContext().getString(R.string.you))
                                    message1.type = 10
                                    //Self自己撤回"你撤回了一条消息"
                                    ChatMessageDao.getInstance().updateMessageBack(CoreManager.getSelf().getUserId(), friendId, packetId, IMProxy.getInstance().getContext().getString(R.string.you))
                                } else {
                                    message1.content = AppUtils.getContext().getString(R.string.with_draw_message, message1.fromUserName)
                                    message1.type = 10
                                    //非Self自己撤回"人撤回了一条消息"
                                    ChatMessageDao.getInstance().updateMessageBack(CoreManager.getSelf().getUserId(), friendId, packetId, message1.fromUserName)
                                }
                            }
                        }
                        //save到本地成功
                        if (isSuccess && !message1.isDeleted) {
                            // Only messages that were not already stored and are not deleted are
                            // reported, so re-fetching known messages yields nothing new.
                            missMessagesList.add(message1)
                        }
                    }
                }
                // onSuccess fires only when the list is non-empty; an empty or null reply, or one
                // where every message was already stored or deleted, produces no callback at all.
                if (null != imNetCallBack && !missMessagesList.isEmpty()) {
                    //排序后再回调
                    if (missMessagesList.size > 1) {
                        // Sorts by seq ascending, e.g. seq 7, 3, 5 are delivered as 3, 5, 7.
                        missMessagesList.sortWith(java.util.Comparator { msg1, msg2 -> msg1.seq.compareTo(msg2.seq) }) //升序
                    }
                    ThreadManager.post(Runnable {
                        //回调给界面
                        imNetCallBack!!.onSuccess(missMessagesList)
                    })
                }
            } catch (e: Exception) {
                // An exception anywhere in the loop or sort is reported to Bugly via CrashReport
                // and skips the callback, even for messages already saved.
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
    }

    override fun failed(resultData: ArrayResult<ChatRecord>?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
            super.failed(resultData, httpStatus, code, info, e)
    }

}
