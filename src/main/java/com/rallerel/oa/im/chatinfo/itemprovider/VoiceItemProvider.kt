/*
 * Binds voice chat messages to a row. It prints the duration, widens the bubble with the clip
 * length, swaps the play drawable for the playing state and fetches the audio when the local file
 * is missing. A tap on the bubble, registered in init, hides the unread dot, sends the read
 * receipt and passes the message to voiceClick. Three subclasses fix the view type and layout for
 * sent, received and history rows.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage

open class VoiceItemProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseChatItemProvider() {
    init {
        // Registering the bubble as a child click view is what routes its taps to onChildClick.
        addChildClickViewIds(R.id.fl_wrap_view)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)
        helper.getViewOrNull<TextView>(R.id.tv_voice_time)?.run {
            // Minutes and seconds are each printed with two digits; 7 gives "00:07" and 75 gives
            // "01:15".
            text = String.format("%02d:%02d", item.timeLen / 60, item.timeLen % 60)
        }

        // Integer division runs before the multiply. A 1080 px screen gives 1080/3/60 = 6 px per
        // second, so a 10 second clip gets 60 px.
        var audioWidth =
            ScreenUtil.getScreenWidth(context) / 3 / 60 * item.timeLen
        helper.getViewOrNull<View>(R.id.fl_wrap_view)?.run {
            val lp = layoutParams
            // The dip2px(85f) base is always kept. The extra length stops at dip2px(100f), so all
            // long clips share one maximum width.
            lp.width =
                ScreenUtil.dip2px(85f) + if (audioWidth > ScreenUtil.dip2px(100f)) ScreenUtil.dip2px(
                    100f
                ) else audioWidth
            layoutParams = lp
        }

        helper.getViewOrNull<ImageView>(R.id.iv_voice_anim)?.run {
            if (item.isPlaying) {
                (background as? AnimationDrawable)?.run {
                    if (!isRunning) start()
                }

            } else {
                // Clearing first drops the drawable that may still be animating, and then the idle
                // drawable for the sender's side is set.
                background = null
                if (item.isMySend) {
                    setBackgroundResource(R.drawable.voice_play_right)
                } else {
                    setBackgroundResource(R.drawable.voice_play_left)
                }
            }
        }



        // This runs on every bind while the local path does not exist.
        if (!isExist(item.filePath)) {
            downloadVoiceFile(item)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.fl_wrap_view -> {
                helper.getViewOrNull<ImageView>(R.id.iv_unread)?.run {
                    visibility = View.GONE
                }
                sendReadMsg(data)
                voiceClick(data)
            }
        }
    }

    override fun enableSendRead() = false

    override fun enableUnRead() = true

    /**
     * View types come from ChatHolderType ordinals, so reordering that enum changes which rows
     * these providers claim.
     */
    class VoiceSendItemProvider :
        VoiceItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_SEND_VOICE.ordinal,
            R.layout.item_chat_send_voice
        )

    class VoiceReceiveItemProvider :
        VoiceItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_VOICE.ordinal,
            R.layout.item_chat_receive_voice
        )

    class VoiceHistoryItemProvider :
        VoiceItemProvider(
            3,
            R.layout.item_chat_history_voice
        )
}
