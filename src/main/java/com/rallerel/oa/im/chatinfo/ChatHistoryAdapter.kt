/*
 * A multi-type adapter for the chat history list that registers one history item provider per
 * message kind. It maps each ChatMessage's type to a view type.
 */
package com.rallerel.oa.im.chatinfo

import androidx.appcompat.app.AppCompatActivity
import com.rallerel.oa.base.adapter.MgBaseProviderMultiAdapter
import com.rallerel.oa.im.chatinfo.itemprovider.FileItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.HistoryItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.ImageItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.TextItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.VideoItemProvider
import com.rallerel.oa.im.chatinfo.itemprovider.VoiceItemProvider
import com.rallerel.oa.imlib.bean.message.ChatMessage

class ChatHistoryAdapter(activity: AppCompatActivity) : MgBaseProviderMultiAdapter<ChatMessage>() {
    var isCheckMode: Boolean = false

    init {
        addItemProvider(TextItemProvider.HistoryTextItemProvider())
        addItemProvider(ImageItemProvider.HistoryImageItemProvider())
        addItemProvider(VoiceItemProvider.VoiceHistoryItemProvider())
        addItemProvider(VideoItemProvider.VideoHistoryItemProvider())
        addItemProvider(FileItemProvider.FileHistoryItemProvider())
        addItemProvider(HistoryItemProvider.HistoryHistoryItemProvider())
    }

    /**
     * Types 1, 2, 3, 6, 9 and 85 map to themselves. Any other value, such as 4, gets view type 1.
     */
    override fun getItemType(data: List<ChatMessage>, position: Int): Int {
        val it = data.get(position)
        when (it.type) {
            1 -> return 1
            2 -> return 2
            3 -> return 3
            6 -> return 6
            9 -> return 9
            85 -> return 85
            // every other type, 94 included, is shown as text
            else -> return 1
        }
    }
}
