/*
 * Shows system tip rows, with an optional time label above the tip text. It turns off read
 * reporting and fills both views itself, without calling the base convert.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage

class SystemTipItemProvider : BaseChatItemProvider() {
    /**
     * Returning false opts tip rows out of the base class's read sending.
     */
    override fun enableSendRead(): Boolean {
        return false
    }

    override val itemViewType: Int
        get() = SingleChatAdapter.ChatHolderType.VIEW_SYSTEM_TIP.ordinal

    override val layoutId: Int
        get() = R.layout.item_chat_system_tip

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        // When no adapter is attached, position 0 is passed to showTime.
        val time = this@SystemTipItemProvider.showTime(getAdapter()?.getItemPosition(item) ?: 0, item)

        helper.getViewOrNull<TextView>(R.id.tv_chat_time)?.let { tv_chat_time ->
            if (time.isNullOrEmpty()) {
                tv_chat_time.visibility = View.GONE
            } else {
                tv_chat_time.text = time
                tv_chat_time.visibility = View.VISIBLE
            }
        }

        val content = item.content
        // The content is wrapped in an Editable before it is set on the text view.
        val contentStr = Editable.Factory.getInstance().newEditable(content)
        helper.getViewOrNull<TextView>(R.id.chat_content_tv)?.let { textView ->
            textView.text = contentStr
        }
    }

}
