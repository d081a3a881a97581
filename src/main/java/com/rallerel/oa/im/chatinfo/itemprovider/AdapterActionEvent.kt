/*
 * Carries an action code, one of the constants below, and an optional chat message from item
 * providers to their observers.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import com.rallerel.oa.imlib.bean.message.ChatMessage

class AdapterActionEvent {
    /**
     * 0 matches none of the constants, so an event starts with no action until one is assigned.
     */
    var action = 0
    var message: ChatMessage? = null

    companion object {
        const val MESSAGE_ACTION_GET = 1
        const val MESSAGE_ACTION_REPLY = 2
        const val MESSAGE_ACTION_LONG_CLICK_AT = 3
        const val MESSAGE_ACTION_SEND_AGAIN = 4
        const val MESSAGE_ACTION_FRIEND_VERIFY = 5
    }
}
