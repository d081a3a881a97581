/*
 * Wraps a chat message for the viewer. itemType maps type 6 to 3, type 9 to 1 when timeLen is 1
 * and to 3 otherwise, and every other type to 1.
 */
package com.rallerel.oa.im.chatinfo.viewer

import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.rallerel.oa.imlib.bean.message.ChatMessage

data class SimpleViewerData(val message: ChatMessage, val id: Int = 0) : ViewerDataInterface {
    /**
     * hasLoad is declared in the body, so it is left out of the data class equals, hashCode and
     * copy.
     */
    var hasLoad = false

    override fun id(): Long {
        return id.toLong()
    }

    override fun itemType(): Int {
        return when (message.type) {
            6 -> 3
            9 -> {
                when (message.timeLen) {
                    1 -> 1
                    else -> 3
                }
            }
            else -> 1
        }
    }
}
