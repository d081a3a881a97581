/*
 * Maps chat messages to row layouts for a one-to-one chat list. The adapter registers one item
 * provider per row kind. For each row, getItemType reads the message's numeric type and its
 * isMySend flag, picks a ChatHolderType constant, and returns that constant's ordinal as the view
 * type. Sent and received messages of the same kind therefore get separate layouts. Any type code
 * not listed in the when falls through to the system-tip layout.
 */
package com.rallerel.oa.im.chatinfo

import androidx.appcompat.app.AppCompatActivity

import com.rallerel.oa.base.adapter.MgBaseProviderMultiAdapter
import com.rallerel.oa.im.chatinfo.itemprovider.FileItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.FriendVerifyItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.HistoryItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.ImageItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.LocationItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.ReplyItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.SystemTipItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.TextItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.VideoItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.VoiceItemProvider
import com.rallerel.oa.imlib.bean.message.ChatMessage

class SingleChatAdapter(
    activity: AppCompatActivity
) : MgBaseProviderMultiAdapter<ChatMessage>() {

    // 是否是多选模式
    var isCheckMode: Boolean = false


    /**
     * Registers 18 providers: a send/receive pair for each of eight message kinds, plus the single
     * system-tip and friend-verify providers. The system-tip provider must stay registered because
     * getItemType uses it as the fallback for every unlisted type code.
     */
    init {
        addItemProvider(TextItemProvider.TextSendItemProvider())
        addItemProvider(TextItemProvider.TextReceiveItemProvider())

        addItemProvider(ReplyItemProvider.ReplySendItemProvider())
        addItemProvider(ReplyItemProvider.ReplyReceiveItemProvider())

        addItemProvider(ImageItemProvider.ImageSendItemProvider())
        addItemProvider(ImageItemProvider.ImageReceiveItemProvider())

        addItemProvider(VoiceItemProvider.VoiceSendItemProvider())
        addItemProvider(VoiceItemProvider.VoiceReceiveItemProvider())

        addItemProvider(VideoItemProvider.VideoSendItemProvider())
        addItemProvider(VideoItemProvider.VideoReceiveItemProvider())

        addItemProvider(LocationItemProvider.LocationSendItemProvider())
        addItemProvider(LocationItemProvider.LocationReceiveItemProvider())

        addItemProvider(FileItemProvider.FileSendItemProvider())
        addItemProvider(FileItemProvider.FileReceiveItemProvider())

        addItemProvider(HistoryItemProvider.HistorySendItemProvider())
        addItemProvider(HistoryItemProvider.HistoryReceiveItemProvider())

        addItemProvider(SystemTipItemProvider())

        addItemProvider(FriendVerifyItemProvider())
    }

    /**
     * Expects position to be a valid index into data; an out-of-range position throws from the
     * list lookup.
     */
    override fun getItemType(data: List<ChatMessage>, position: Int): Int {
        val item = data[position]
        val type = item.type
        val mySend = item.isMySend
        // Only type 505 and the else branch ignore mySend. Every other listed code splits on it.
        // For example, type 94 with isMySend false yields VIEW_RECEIVE_REPLY.
        val chatHolderType: ChatHolderType = when (type) {
            1 -> {
                if (mySend) ChatHolderType.VIEW_SEND_TEXT
                else ChatHolderType.VIEW_RECEIVE_TEXT
            }

            // Type 905 shares the text layouts with type 1, so both render through the same text
            // providers.
            905 -> {
                if (mySend) ChatHolderType.VIEW_SEND_TEXT
                else ChatHolderType.VIEW_RECEIVE_TEXT
            }

            2 -> {
                if (mySend) ChatHolderType.VIEW_SEND_IMAGE
                else ChatHolderType.VIEW_RECEIVE_IMAGE
            }

            3 -> {
                if (mySend) ChatHolderType.VIEW_SEND_VOICE
                else ChatHolderType.VIEW_RECEIVE_VOICE
            }

            6 -> {
                if (mySend) ChatHolderType.VIEW_SEND_VIDEO
                else ChatHolderType.VIEW_RECEIVE_VIDEO
            }

            4 -> {
                if (mySend) ChatHolderType.VIEW_SEND_LOCATION
                else ChatHolderType.VIEW_RECEIVE_LOCATION
            }

            9 -> {
                if (mySend) ChatHolderType.VIEW_SEND_FILE
                else ChatHolderType.VIEW_RECEIVE_FILE
            }

            94 -> {
                if (mySend) ChatHolderType.VIEW_SEND_REPLY
                else ChatHolderType.VIEW_RECEIVE_REPLY
            }

            85 -> {
                if (mySend) ChatHolderType.VIEW_SEND_CHAT_HISTORY
                else ChatHolderType.VIEW_RECEIVE_CHAT_HISTORY
            }

            // Friend-verify rows use one layout whether or not the message was sent by this user.
            505 -> {
                ChatHolderType.VIEW_FRIEND_VERIFY
            }

            else -> ChatHolderType.VIEW_SYSTEM_TIP
        }
        // The view type is the enum ordinal, so it depends on declaration order. VIEW_SYSTEM_TIP
        // is 0, VIEW_SEND_TEXT is 2, and VIEW_RECEIVE_REPLY is 5. Inserting or reordering
        // constants shifts every value after the change.
        return chatHolderType.ordinal
    }

    /**
     * Holds 32 constants in send/receive pairs after the two single layouts. Only the constants
     * chosen in getItemType are produced by this adapter.
     */
    enum class ChatHolderType {
        VIEW_SYSTEM_TIP, // 系统提示
        VIEW_FRIEND_VERIFY, // 好友校验

        VIEW_SEND_TEXT,
        VIEW_RECEIVE_TEXT,

        VIEW_SEND_REPLY,
        VIEW_RECEIVE_REPLY,

        VIEW_SEND_IMAGE,
        VIEW_RECEIVE_IMAGE,

        VIEW_SEND_VOICE,
        VIEW_RECEIVE_VOICE,

        VIEW_SEND_VIDEO,
        VIEW_RECEIVE_VIDEO,

        VIEW_SEND_GIF,
        VIEW_RECEIVE_GIF,

        VIEW_SEND_LOCATION,
        VIEW_RECEIVE_LOCATION,

        VIEW_SEND_FILE,
        VIEW_RECEIVE_FILE,

        VIEW_SEND_LINK,
        VIEW_RECEIVE_LINK,

        VIEW_SEND_LINK_SHARE,
        VIEW_RECEIVE_LINK_SHARE,

        VIEW_SEND_IMAGE_TEXT,
        VIEW_RECEIVE_IMAGE_TEXT,
        VIEW_SEND_IMAGE_TEXT_MANY,
        VIEW_RECEIVE_IMAGE_TEXT_MANY,

        VIEW_SEND_MEDIA_CALL,
        VIEW_RECEIVE_MEDIA_CALL,

        VIEW_SEND_SHAKE,
        VIEW_RECEIVE_SHAKE,

        VIEW_SEND_CHAT_HISTORY,
        VIEW_RECEIVE_CHAT_HISTORY,
    }
}
