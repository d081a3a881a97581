/*
 * Handles actions from the chat message menu: copying text, collecting emoticons, deleting or
 * retracting messages after a confirmation dialog, forwarding a stored message, checking whether a
 * group can receive forwards, and reading forward-selection extras into the view model. The object
 * keeps no state of its own. State lives in the MessageViewModel passed in, the DAOs and
 * CoreManager. Delete and retract tell the UI what to remove by posting a ChatMenuEvent to
 * viewModel.chatMenuEvent, with an action string plus a position and message, or a list of
 * messages. Retraction asks the server first and only sends the XMPP notice and posts the event
 * once the server call succeeds.
 */
package com.rallerel.oa.im.widget.chatmenu.helper

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewmodel.MessageViewModel
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuEvent
import com.rallerel.oa.im.widget.chatmenu.widget.ChatTipsDialog
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager
import com.rallerel.oa.imlib.xmpp.util.StringUtils
import com.rallerel.oa.imlib.xmpp.util.XmppUtil

object ChatMenuEventHelper {
    const val TAG = "menu_event"

    /**
     * The isReadDel check comes before the content check, so a message with isReadDel == 1 never
     * reaches the clipboard even when it has text. Copied text first passes through
     * replaceSpecialChar.
     */
    fun doCopy(chatMessage: ChatMessage, context: Context) {
        if (chatMessage.isReadDel == 1) {
            ToastUtil.showToastShort(R.string.chat_copy_tips_cannot_copy)
            return
        }
        if (chatMessage.content.isNullOrEmpty()) {
            ToastUtil.showToastShort(R.string.chat_copy_tips_cannot_empty)
            return
        }
        StringUtils.copyText(context, StringUtils.replaceSpecialChar(chatMessage.content))
    }

    /**
     * Result codes 0 and 1040311 both show the success toast. Code 1 sends a refresh broadcast
     * instead. A null result or any other code does nothing.
     */
    fun addExpression(context: Context, chatMessage: ChatMessage) {
        ChatNetManager.collectionEmotion(chatMessage) { result ->
            if (result == null) return@collectionEmotion
            when (result.resultCode) {
                0,
                1040311 -> {
                    ToastUtil.showToastShort(context.getString(R.string.collection_Success))
                }
                1 -> {
                    context.sendBroadcast(Intent("com.imgotv.oaCollectionRefresh"))
                }
            }
        }
    }

    /**
     * The server delete is fired with a null callback, and the UI event is posted right after it,
     * so removal from the list never waits for the server reply. Exactly one message gives the
     * single-delete action with position and message. Any other size, including an empty list,
     * gives the multi-delete action carrying the whole list, and there position is not used.
     */
    fun doDeleteServer(
        context: Context,
        position: Int,
        messageList: MutableList<ChatMessage>,
        viewModel: MessageViewModel
    ) {
        val dialog = ChatTipsDialog(context)
        dialog.setMessage(context.getString(R.string.chat_delete_tips_cancel_sure))
            .isCanceledOnTouchOutside(false)
            .setOnClickBottomListener(object : ChatTipsDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    val msgIds = getMsgIds(messageList)
                    ChatNetManager.deleteMessages(
                        msgIds, viewModel.isGroup, true,
                        viewModel.mUserId, null
                    )
                    if (messageList.size == 1) {
                        // 通知界面移除单条消息
                        val event = ChatMenuEvent()
                        event.action = "com.imgotv.oachat_message_delete"
                        event.position = position
                        event.message = messageList[0]
                        viewModel.chatMenuEvent.postValue(event)
                    } else {
                        // 通知界面移除多条消息
                        val event = ChatMenuEvent()
                        event.action = "com.imgotv.oachat_message_multi_delete"
                        event.messageList = messageList
                        viewModel.chatMenuEvent.postValue(event)
                    }
                }

                override fun onNegativeClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * Joins packetIds with commas and no trailing separator. Ids a, b and c give "a,b,c", one id
     * gives just that id, and an empty list gives "".
     */
    fun getMsgIds(messageList: MutableList<ChatMessage>): String {
        var msgIds: String = ""
        for (i in 0 until messageList.size) {
            msgIds += if (i == messageList.size - 1) messageList[i]?.packetId
            else messageList[i]?.packetId + ","
        }
        return msgIds
    }

    /**
     * Compared with doDeleteServer, this passes false as the third argument and friendId as the
     * target. Local retraction runs only inside onSuccess, so a failed call leaves the message and
     * the UI unchanged. A null packetId closes the dialog without any server call.
     */
    fun doRetract(
        context: Context,
        friendId: String,
        chatMessage: ChatMessage,
        position: Int,
        viewModel: MessageViewModel
    ) {
        val dialog = ChatTipsDialog(context)
        dialog.setMessage(context.getString(R.string.chat_retract_tips_cancel_sure))
            .isCanceledOnTouchOutside(false)
            .setOnClickBottomListener(object : ChatTipsDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    val packetId = chatMessage.packetId
                    if (packetId != null) {
                        ChatNetManager.deleteMessages(
                            packetId, viewModel.isGroup, false, friendId,
                            object : IMNetCallBack<Void> {
                                override fun onSuccess(result: Void?) {
                                    retractClient(chatMessage, friendId, viewModel, position)
                                }

                                override fun onFail() {}
                            })
                    }
                }

                override fun onNegativeClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * Sends a new message of type 202 from the current user to friendId whose content is the
     * retracted message's packetId. isGroup picks the MUC or the direct send path. The retract
     * event is posted to the UI after the send call.
     */
    private fun retractClient(
        chatMessage: ChatMessage,
        friendId: String,
        chatMenuEvent: MessageViewModel,
        position: Int
    ) {
        chatMessage.type
        // 发送消息到XMPP服务器
        val message = ChatMessage()
        message.type = 202
        message.fromUserId = CoreManager.getSelf().userId
        message.fromUserName = CoreManager.getSelf().nickName
        message.toUserId = friendId
        message.content = chatMessage.packetId
        message.timeSend = TimeUtils.sk_time_current_time_double()
        // Called after every other field is set, because generateMsgId is given the filled-in
        // message.
        message.packetId = XmppUtil.generateMsgId(message)
        if (chatMenuEvent.isGroup) {
            CoreManager.getInstance().sendMucChatMessage(friendId, message)
        } else {
            CoreManager.getInstance().sendChatMessage(friendId, message)
        }
        val event = ChatMenuEvent()
        event.action = "com.imgotv.oachat_message_retract"
        event.position = position
        event.message = chatMessage
        chatMenuEvent?.chatMenuEvent?.postValue(event)
    }

    /**
     * A non-empty filePath wins. A null or empty filePath falls back to content, which may itself
     * be null.
     */
    fun getFileName(message: ChatMessage): String? {
        return if (!TextUtils.isEmpty(message.filePath)) {
            message.filePath
        } else message.content
    }

    /**
     * Starts autoReconnect when CoreManager reports no login. The result is false in both cases.
     */
    fun isAuthenticated(context: Context): Boolean {
        if (!CoreManager.getInstance().isLogin()) {
            CoreManager.getInstance().autoReconnect(context)
        }
        return false
    }

    /**
     * Loads the stored message by account, chatUserId and messageId, then rewrites sender,
     * recipient and send flags. Only type 1 messages get their content replaced by the content
     * argument. Because the variable is declared non-null, a null lookup result fails at the
     * assignment.
     */
    fun ordinaryForward(
        context: Context,
        messageId: String,
        chatUserId: String?,
        toUserId: String,
        isGroup: Boolean,
        content: String,
        callBack: IMNetCallBack<ChatMessage>
    ) {
        val account = CoreManager.getSelf().userId
        val newMessage: ChatMessage =
            ChatMessageDao.getInstance().findMsgById(account, chatUserId, messageId)
        newMessage.fromUserId = account
        newMessage.fromUserName = CoreManager.getSelf().nickName
        newMessage.toUserId = toUserId
        newMessage.upload = true
        newMessage.mySend = true
        newMessage.reSendCount = 5
        newMessage.sendRead = false
        if (newMessage.type == 1) {
            newMessage.content = content
        }
        newMessage.isEncrypt = 0
        newMessage.timeSend = TimeUtils.sk_time_current_time_double()
        // A fresh packetId, generated after the other fields are set, gives the forwarded copy its
        // own id apart from the source message.
        newMessage.packetId = XmppUtil.generateMsgId(newMessage)
        // Stored under toUserId before sending, so the local copy exists whatever the send call
        // does. callBack.onSuccess runs after the send call returns.
        ChatMessageDao.getInstance().saveNewSingleChatMessage(account, toUserId, newMessage);
        if (isGroup) {
            if (isAuthenticated(context)) {
                return
            }
            CoreManager.getInstance().sendMucChatMessage(toUserId, newMessage)
        } else {
            CoreManager.getInstance().sendChatMessage(toUserId, newMessage)
        }
        callBack.onSuccess(newMessage)
    }

    /**
     * Builds a Friend with status 2 from the picked person. A null account_type gives accountType
     * 1. The Friend built here is returned, not a row read back from FriendDao.
     */
    fun createOrUpdateFriend(bean: PersonList): Friend {
        val friend = Friend()
        friend.userId = bean.uid
        friend.nickName = bean.name
        friend.status = 2
        friend.accountType = bean.account_type?.toInt() ?: 1
        FriendDao.getInstance().createOrUpdateFriend(friend)
        updateFriendInfo(bean.uid)
        return friend
    }

    fun updateFriendInfo(userId: String?) {

    }

    /**
     * The branches are checked in order. A null room sets group status 2 keyed by friend.userId. A
     * missing member sets status 1, and s == -1 sets status 3, both keyed by result.jid. Otherwise
     * the current user's role in that room is updated from the returned member.
     */
    fun isSupportForwarded(friend: Friend, imNetCallBack: IMNetCallBack<MucRoom>?) {
        ChatNetManager.isSupportForwarded(friend, object : IMNetCallBack<MucRoom?> {
            override fun onSuccess(result: MucRoom?) {
                if (result == null) {
                    // 房间被解散
                    FriendDao.getInstance()
                        .updateFriendGroupStatus(friend.userId, 2)
                    ToastUtil.showToastShort(R.string.tip_forward_disbanded)
                }
                else if (result.member == null) {
                    // 被踢出群
                    FriendDao.getInstance()
                        .updateFriendGroupStatus(result.jid, 1)
                    ToastUtil.showToastShort(R.string.tip_forward_kick)
                }
                else if (result.s == -1) {
                    // 被禁用
                    FriendDao.getInstance()
                        .updateFriendGroupStatus(result.jid, 3)
                    ToastUtil.showToastShort(R.string.tip_group_disable_by_service)
                } else {
                    // 更改在群里面的权限
                    RoomMemberDao.getInstance()
                        .updateRoomMemberRole(
                            result.jid,
                            CoreManager.getSelf().userId,
                            result.member?.role!!
                        )
                }
                // Repeats the conditions of the final else branch, so the caller hears onSuccess
                // only when the room exists, has a member entry and s is not -1. Every other case
                // reports onFail.
                if (result != null && result.member != null && result.s != -1) imNetCallBack?.onSuccess(result)
                else imNetCallBack?.onFail()
            }

            // On a network failure the user sees a toast and the caller gets onFail.
            override fun onFail() {
                ToastUtil.showToastShort("获取群信息失败")
                imNetCallBack?.onFail()
            }
        })
    }

    /**
     * Missing boolean extras default to false and a missing message_id gives null. The contacts
     * selection is parsed by ContactsEntrance from the same intent.
     */
    fun parseData(intent: Intent, viewModel: MessageViewModel) {
        // 合并转发
        val merge = intent.getBooleanExtra("is_merge", false)
        val isMultiForward = intent.getBooleanExtra("is_multi_forward", false)
        // 消息ID
        val messageId = intent.getStringExtra("message_id")
        // 标志是否为创建群聊
        val isGroup = intent.getBooleanExtra("message_chat_group", false)
        val selectItems = ContactsEntrance.parseSelectResultFromIntent(intent)
        viewModel.isMerge = merge
        viewModel.isMultiForward = isMultiForward
        viewModel.messageId = messageId
        viewModel.isGroupCreate = isGroup
        viewModel.mSelectItems = selectItems;
    }
}
