/*
 * Binds reply messages: the reply text, plus a quote line for the message it answers. convert
 * rebuilds the quoted message from objectId and decrypts it when isEncrypt is 1. It then formats
 * it as "name: content" and stores it in the quote view's tag. onChildClick reads that tag back
 * and sends the quoted message to a handler chosen by its type. When objectId is empty, the quote
 * line is hidden.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.base.utils.DES
import com.rallerel.oa.base.utils.Md5Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.im.util.input.patch.EmojiPatch
import com.rallerel.oa.im.util.link.HttpTextView
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.utils.Reporter

/**
 * 显示回复消息
 */
open class ReplyItemProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseChatItemProvider() {
    /**
     * Long clicks on the reply text and clicks on the quote line are the only child events this
     * provider registers.
     */
    init {
        addChildLongClickViewIds(R.id.tv_chat_content)
        addChildClickViewIds(R.id.tv_chat_quote)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)

        // Emoji patching happens before trimming, and the result goes to HttpTextView.setUrlText
        // rather than a plain text set.
        val content = EmojiPatch.emojiPatch(item.content)
        helper.getViewOrNull<HttpTextView>(R.id.tv_chat_content)?.setUrlText(content.trim())

        helper.getViewOrNull<TextView>(R.id.tv_chat_quote)?.let { tvQuote ->
            if (!TextUtils.isEmpty(item.objectId)) {
                // A ChatMessage is constructed from the objectId string, and its fields are read
                // as the quoted message.
                val chatMessage = ChatMessage(item.objectId!!)
                // The quote is shown again explicitly, because a recycled row may have been set to
                // GONE by the else branch.
                helper.setVisible(R.id.tv_chat_quote, true)

                // 解密回复的消息
                if (chatMessage.isEncrypt == 1) {
                    try {
                        // The key source is timeSend as text followed by packetId; for example, 12
                        // and "p1" give "12p1", whose MD5 is passed as the DES key. If decryption
                        // throws, the failure is reported and content keeps its original value.
                        val tmpStr = (chatMessage.timeSend).toString() + chatMessage.packetId
                        val md5Key: String = Md5Util.toMD5(tmpStr)
                        val decryptContent = DES.decryptDES(chatMessage.content, md5Key)
                        chatMessage.content = decryptContent
                    } catch (e: Exception) {
                        Reporter.post("解密失败<${chatMessage.packetId}>", e)
                    }
                }
                var quoteContent: CharSequence? = chatMessage.getSimpleContent(tvQuote.context)
                // Empty summaries stay as they are. Types 1 and 94 get emoji patching, and every
                // other type is coloured with one span over its whole length.
                quoteContent = if (quoteContent.isNullOrEmpty()) {
                    quoteContent
                } else {
                    when (chatMessage.type) {
                        1, 94 -> {
                            EmojiPatch.emojiPatch(quoteContent as String)
                        }
                        else -> {

                            val spannableString = SpannableString(quoteContent)
                            val colorForground =
                                ForegroundColorSpan(Color.parseColor("#63B8FF"))

                            spannableString.setSpan(
                                colorForground,
                                0,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString
                        }
                    }
                }
                val builder = SpannableStringBuilder()
                // An empty sender name falls back to "未知".
                val name = if (!TextUtils.isEmpty(chatMessage.fromUserName)) {
                    chatMessage.fromUserName
                } else {
                    "未知"
                }
                builder.append(name).append(": ")
                // A null summary is also shown as "未知".
                tvQuote.text = builder.append(quoteContent ?: "未知")
                // This tag is what onChildClick reads, so it holds the quoted message rather than
                // the reply itself.
                tvQuote.tag = chatMessage

            } else {
                tvQuote.visibility = View.GONE
            }
        }

    }


    class ReplySendItemProvider : ReplyItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_SEND_REPLY.ordinal,
        R.layout.item_chat_send_reply
    )


    class ReplyReceiveItemProvider : ReplyItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_REPLY.ordinal,
        R.layout.item_chat_receive_reply
    )

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

        if (view.id == R.id.tv_chat_quote) {
            // The type check skips clicks on a quote view whose tag was never set to a
            // ChatMessage.
            if (view.tag is ChatMessage) {
                val chatMessage = view.tag as ChatMessage

                // Types 2 and 6 both open the media viewer; types not listed here do nothing.
                when (chatMessage.type) {
                    1, 94 -> {
                        jumpTextPreview(chatMessage)
                    }
                    2 -> {
                        jumpMediaFileViewer(chatMessage, position)
                    }
                    6 -> {
                        jumpMediaFileViewer(chatMessage, position)
                    }
                    85 -> {
                        jumpChatHistory(chatMessage)
                    }
                    3 -> {
                        voiceClick(chatMessage)
                    }
                    9 -> {
                        fileClick(chatMessage, position)
                    }
                }
            }
        }
    }
}
