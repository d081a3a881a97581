/*
 * Shows a friend-verification message with its time and text. A tap on the verify button becomes
 * an AdapterActionEvent posted to the message view model for the screen to handle.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage

/**
 * 显示时间，内容，以及同意加好友按钮
 */
class FriendVerifyItemProvider : BaseChatItemProvider() {
    /**
     * 设置子view点击id
     */
    init {
        addChildClickViewIds(R.id.chat_verify_btn)
    }

    override val itemViewType = SingleChatAdapter.ChatHolderType.VIEW_FRIEND_VERIFY.ordinal

    override val layoutId: Int = R.layout.item_chat_friend_verify

    /**
     * super.convert is not called, so only the time and content views are bound for this row.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        //显示时间
        val showTime =
            showTime(getAdapter()?.getItemPosition(item) ?: 0, item)
        helper.getViewOrNull<TextView>(R.id.tv_chat_time)?.apply {
            if (showTime.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = showTime
                visibility = View.VISIBLE
            }
        }
        //显示内容
        val content = item.content
        helper.getViewOrNull<TextView>(R.id.chat_content_tv)?.apply {
            text = content
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        when (view.id) {
            R.id.chat_verify_btn -> {
                val liveData =
                    messageViewModel.adapterActionEvent
                // The event carries only the action code and leaves message null. postValue
                // delivers it to observers on the main thread, and a newer post made before
                // delivery replaces an older one.
                val event = AdapterActionEvent()
                event.action = AdapterActionEvent.MESSAGE_ACTION_FRIEND_VERIFY
                liveData.postValue(event)
            }
        }
    }

    /**
     * 是否需要发送消息已读，好友验证消息不需要
     */
    override fun enableSendRead(): Boolean {
        return false
    }
}
