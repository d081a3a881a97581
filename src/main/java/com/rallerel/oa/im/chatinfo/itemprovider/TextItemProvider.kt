/*
 * Renders text chat rows. It turns the message content into displayable text, either as a
 * formatted group notice or as plain content, and puts it in the content view. The receive variant
 * then works on the text already shown: for messages with a non-empty objectId and type 1, it
 * shows or hides an action card and highlights mentions. Because of this, the base convert must
 * run first. Subclasses differ only in view type and layout.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter.ChatHolderType
import com.rallerel.oa.im.util.input.InputStringUtils
import com.rallerel.oa.im.util.input.patch.EmojiPatch
import com.rallerel.oa.im.util.link.HttpTextView
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.tencent.bugly.crashreport.CrashReport

open class TextItemProvider(private val viewType: Int, private val layout: Int) : BaseChatItemProvider() {

    /**
     * 返回布局
     *
     * @return 当前自定义view的ItemView布局
     */
    override val layoutId: Int get() {
        return layout
    }

    /**
     * 获取当前类型
     *
     * @return 当前自定义view的ItemView布局类型
     */
    override val itemViewType: Int get() {
        return viewType
    }

    init {
        // Registers the content view so long presses on it reach the adapter's child long-click
        // handling.
        addChildLongClickViewIds(R.id.tv_chat_content)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)

        val contentTextView = helper.getViewOrNull<HttpTextView>(R.id.tv_chat_content)
        // The emoji-patched content is used by both branches below.
        var emotionContent = EmojiPatch.emojiPatch(item.content)
        contentTextView?.setNeedColor(!item.isMySend)
        // 905: group notice message
        if (905 == item.type) {
            contentTextView?.setUrlText(
                SpannableString(
                    context.getString(R.string.string_group_notice, emotionContent)
                ).apply {
                    if (!item.isMySend) {
                        // Colours the first four characters of the formatted notice string, only
                        // for received notices.
                        setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_63B8FF)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }.trim()
            )
        } else {
            // Overwrites the message's own content with the patched, trimmed text, so later reads
            // of item.content see this version rather than the raw one.
            item.content = emotionContent.trim().toString()
            contentTextView?.setUrlText(emotionContent.trim())
        }
    }

    /**
     * Returns false when the view model has no user id. Otherwise it is true only in group chats
     * whose raw objectId string contains that id as a substring. This is not the comma-split match
     * used in the receive provider.
     */
    fun isGroupAtEveryOne(item: ChatMessage): Boolean {
        val userId = messageViewModel.mUserId
        return if (null == userId)
            false
        else messageViewModel.isGroup && item.objectId!!.contains(userId)
    }

    class TextSendItemProvider : TextItemProvider(ChatHolderType.VIEW_SEND_TEXT.ordinal, R.layout.item_chat_send_text)

    class TextReceiveItemProvider : TextItemProvider(ChatHolderType.VIEW_RECEIVE_TEXT.ordinal, R.layout.item_chat_receive_text) {
        override fun convert(helper: BaseViewHolder, item: ChatMessage) {
            super.convert(helper, item)
            val contentTextView = helper.getViewOrNull<HttpTextView>(R.id.tv_chat_content)
            // Any other message type, or a missing or empty objectId, takes the else branch and
            // hides the card.
            if (item.objectId?.isNotEmpty() == true && item.type == 1) {
                // objectId is treated as a comma-separated id list. For example, "u1,u2" splits to
                // [u1, u2], and the card is shown when the current user is one of them.
                if (item.objectId!!.split(",").contains(CoreManager.getSelf().userId) || isGroupAtEveryOne(item)) {
                    helper.getViewOrNull<View>(R.id.layout_oa_card)?.visibility = View.VISIBLE
                    helper.getViewOrNull<View>(R.id.tv_oa_card_get)?.setOnClickListener {
                        val aae = AdapterActionEvent()
                        aae.action = 1
                        aae.message = item
                        // The two card buttons post the same event shape, differing only in action
                        // 1 or 2, for the view model's observers to handle.
                        messageViewModel.adapterActionEvent.postValue(aae)
                    }
                    helper.getViewOrNull<View>(R.id.tv_oa_card_reply)?.setOnClickListener {
                        val aae = AdapterActionEvent()
                        aae.action = 2
                        aae.message = item
                        messageViewModel.adapterActionEvent.postValue(aae)
                    }
                } else {
                    // Both hiding branches are needed because holders are recycled, and a card
                    // made visible for an earlier message would otherwise stay visible.
                    helper.getViewOrNull<View>(R.id.layout_oa_card)?.visibility = View.GONE
                }
                // Any failure while highlighting is printed and reported to Bugly. The
                // unhighlighted text set by the base convert then stays on screen.
                try {
                    if (isGroupAtEveryOne(item)) {
                        // Highlights the text currently in the view, built by the base convert,
                        // passing no member list and the true flag.
                        val spannable = InputStringUtils.matcherSearchTitle(
                            context.resources.getColor(R.color.color_63B8FF),
                            contentTextView?.text.toString(),
                            null,
                            true
                        )
                        contentTextView?.setUrlText(spannable)
                    } else {
                        val s = item.objectId!!.split(",")
                        if (s.isNotEmpty() && !messageViewModel.roomMemberList.isNullOrEmpty()) {
                            // Keeps only the room members whose userId appears in the split
                            // objectId list; these are passed as the mention targets.
                            val atList = messageViewModel.roomMemberList!!.filter { s.contains(it.userId) }
                            val spannable = InputStringUtils.matcherSearchTitle(
                                context.resources.getColor(R.color.color_63B8FF),
                                contentTextView?.text.toString(),
                                atList,
                                false
                            )
                            contentTextView?.setUrlText(spannable)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashReport.postCatchedException(e)
                }
            } else {
                helper.getViewOrNull<View>(R.id.layout_oa_card)?.visibility = View.GONE
            }
        }
    }

    class HistoryTextItemProvider : TextItemProvider(1, R.layout.item_chat_history_text)

}
