/*
 * Shows location messages using only the base provider's binding; the two nested classes pair the
 * send and receive ChatHolderType ordinals with their layouts.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage

/**
 * 显示地址消息
 */
open class LocationItemProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseChatItemProvider() {

    /**
     * No location-specific views are filled here, so everything shown comes from super.convert.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)
    }


    class LocationSendItemProvider : LocationItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_SEND_LOCATION.ordinal,
        R.layout.item_chat_send_location
    )


    class LocationReceiveItemProvider : LocationItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_LOCATION.ordinal,
        R.layout.item_chat_receive_location
    )
}
