/*
 * Carries a chat menu action to its handler. It holds an action string, meant for one of the
 * constants below, plus the target message and its position, or a list of messages for operations
 * on several messages.
 */
package com.rallerel.oa.im.widget.chatmenu.entity

import com.rallerel.oa.imlib.bean.message.ChatMessage

class ChatMenuEvent {

    companion object {
        const val REQUEST_FORWARD_CODE = 126

        /**
         * 删除操作
         */
        const val CHAT_MESSAGE_DELETE_ACTION = "com.imgotv.oachat_message_delete"

        /**
         * 多选删除操作
         */
        const val CHAT_MESSAGE_MULTI_DELETE_ACTION = "com.imgotv.oachat_message_multi_delete"

        //多选操作
        const val CHAT_MESSAGE_MULTI_SELECT_ACTION = "com.imgotv.oashow_more_select_menu"

        /**
         *撤回操作
         */
        const val CHAT_MESSAGE_RETRACT_ACTION = "com.imgotv.oachat_message_retract"

        //回复操作
        const val CHAT_MESSAGE_REPLY_ACTION = "com.imgotv.oashow_reply_menu"
    }

    /**
     * Until set, the fields stay at their defaults: null, an empty string and a position of -1.
     */
    var message: ChatMessage? = null
    var action: String = ""
    var position: Int = -1
    var messageList : List<ChatMessage>? = null
}
