/*
 * Shows a forwarded chat-history message as a card with a title taken from objectId and up to
 * three preview lines. Each preview line is parsed from the JSON array of serialized messages held
 * in content. Taps on the wrapper view go to jumpChatHistory. The nested subclasses only fix the
 * view type and layout for each row kind.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.view.View
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage

/**
 * 历史会话
 */
open class HistoryItemProvider(private val viewType: Int, private val layout: Int) :
    BaseChatItemProvider() {
    init {
        addChildClickViewIds(R.id.fl_wrap_view)
    }

    override val itemViewType: Int get() {
        return viewType
    }

    override val layoutId: Int get() {
        return layout
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)
        helper.setText(R.id.tv_history_title, item.objectId)
        // All three preview lines are hidden first. A recycled row then shows none of the previous
        // message's lines, and lines that are never filled stay hidden.
        helper.setGone(R.id.tv_history_chat1, true)
        helper.setGone(R.id.tv_history_chat2, true)
        helper.setGone(R.id.tv_history_chat3, true)
        val body = item.content
        try {
            // content must be a JSON array of strings, and each string is handed to the
            // ChatMessage constructor to rebuild one message.
            val historyMsg = JSON.parseArray(body, String::class.java)
            if (historyMsg != null && historyMsg.isNotEmpty()) {
                // The range includes size, so the bounds check skips that extra index, and the
                // break at 2 caps the card at three lines. With five entries, positions 0 to 2 are
                // filled. With two entries, 0 and 1 are filled and position 2 only breaks.
                for (position in 0..historyMsg.size) {
                    if (position < historyMsg.size) {
                        val his: ChatMessage =
                            ChatMessage(
                                historyMsg[position]
                            )
                        when (position) {
                            0 -> fillHistoryText(helper, his, R.id.tv_history_chat1)
                            1 -> fillHistoryText(helper, his, R.id.tv_history_chat2)
                            2 -> fillHistoryText(helper, his, R.id.tv_history_chat3)
                        }
                    }
                    if (position == 2) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fillHistoryText(helper: BaseViewHolder, chatMessage: ChatMessage, viewId: Int) {
        // Each line reads the sender name, a colon, then the short form of the message, such as
        // "name:text".
        helper.setText(viewId, chatMessage.fromUserName + ":" + chatMessage.getSimpleContent(context))
        helper.setGone(viewId, false)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.fl_wrap_view ->
                jumpChatHistory(data)
        }
    }

    class HistorySendItemProvider :
        HistoryItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_SEND_CHAT_HISTORY.ordinal,
            R.layout.item_chat_send_chat_history
        )

    class HistoryReceiveItemProvider :
        HistoryItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_CHAT_HISTORY.ordinal,
            R.layout.item_chat_receive_chat_history
        )

    class HistoryHistoryItemProvider :
        HistoryItemProvider(
            85,
            R.layout.item_chat_history_chat_history
        )

}
