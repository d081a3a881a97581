/*
 * Builds the menu entries shown for a chat message from a fixed table of seven preset items, one
 * per ChatMenuItemType. The init block fills the table once. getMenuItemList then picks entries by
 * the message's type and asks addRetract whether to include the retract entry. addRetract checks
 * the sender, isGroup and, through isRetractWindowOver, the send time. getSelectMenuItemList
 * serves selection mode and always returns copy and forward.
 */
package com.rallerel.oa.im.widget.chatmenu.entity

import android.util.SparseArray
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.message.ChatMessage

object ChatMenuDataSource {

    /**
     * Each id is both the key into sPresetItems and the id of that preset ChatMenuItem, so ids
     * must stay unique.
     */
    enum class ChatMenuItemType(val id: Int) {
        MENU_ITEM_COPY(1), //复制
        MENU_ITEM_FORWARD(2), //转发
        MENU_ITEM_RETRACT(3), //撤回
        MENU_ITEM_REPLY(4), //回复
        MENU_ITEM_MULTI_CHOOSE(5), //多选
        MENU_ITEM_DELETE(6), //删除
        MENU_ITEM_ADD_EXPRESSION(7) //添加表情
    }

    /**
     * Every lookup returns the same shared instance, so changing a field on a returned item
     * changes it in every later menu.
     */
    private val sPresetItems = SparseArray<ChatMenuItem>()

    /**
     * Read only by addRetract; when true, the retract entry skips the time check.
     */
    private var isGroup = false

    /**
     * All seven items are created with enable set to true. Every id the getters look up is put
     * here, so no lookup comes back null.
     */
    init {
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_COPY.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_COPY.id,
                R.string.chat_menu_item_copy,
                R.drawable.menu_item_copy,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_FORWARD.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_FORWARD.id,
                R.string.chat_menu_item_forward,
                R.drawable.menu_item_forward,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_RETRACT.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_RETRACT.id,
                R.string.chat_menu_item_retract,
                R.drawable.menu_item_retract,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_REPLY.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_REPLY.id,
                R.string.chat_menu_item_replay,
                R.drawable.menu_item_replay,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id,
                R.string.chat_menu_item_multi_choose,
                R.drawable.menu_item_multi_choose,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_DELETE.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_DELETE.id,
                R.string.chat_menu_item_delete,
                R.drawable.menu_item_delete,
                true
            )
        )
        sPresetItems.put(
            ChatMenuItemType.MENU_ITEM_ADD_EXPRESSION.id,
            ChatMenuItem(
                ChatMenuItemType.MENU_ITEM_ADD_EXPRESSION.id,
                R.string.chat_menu_item_add_expression,
                R.drawable.menu_item_add_expression,
                true
            )
        )
    }

    /**
     * 获取需要显示的菜单数据列表
     * @param message 消息
     */
    fun getMenuItemList(message: ChatMessage): ArrayList<ChatMenuItem> {
        // A fresh list is built on each call, so callers can change it without touching the preset
        // table.
        val menuItem = ArrayList<ChatMenuItem>()

        // Each branch keeps a fixed display order, and retract, when offered, sits between forward
        // and reply. A type that matches no branch and lies outside 100..114 gets an empty list.
        when (message.type) {
            1, 82, 94, 905 -> {
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_COPY.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_FORWARD.id])
                addRetract(message)?.apply { menuItem.add(this) }
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_REPLY.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_DELETE.id])

            }
            // Same as the first branch, plus the add-expression entry placed before multi-choose.
            2, 5 -> {
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_COPY.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_FORWARD.id])
                addRetract(message)?.apply { menuItem.add(this) }
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_REPLY.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_ADD_EXPRESSION.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_DELETE.id])
            }
            // These types get no copy entry.
            3, 6, 7, 9, 85 -> {
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_FORWARD.id])
                addRetract(message)?.apply { menuItem.add(this) }
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_REPLY.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_MULTI_CHOOSE.id])
                menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_DELETE.id])
            }
        }
        // No when branch covers 100..114, so these types get delete alone; for example, type 105
        // returns a one-item list.
        if (message.type in 100..114) {
            menuItem.add(sPresetItems[ChatMenuItemType.MENU_ITEM_DELETE.id])
        }
        return menuItem
    }

    /**
     * 获取选择模式的菜单列表
     */
    fun getSelectMenuItemList(): ArrayList<ChatMenuItem> {
        val tempList = ArrayList<ChatMenuItem>()
        tempList.add(sPresetItems[ChatMenuItemType.MENU_ITEM_COPY.id])
        tempList.add(sPresetItems[ChatMenuItemType.MENU_ITEM_FORWARD.id])
        return tempList
    }

    /**
     * 将菜单中加入撤回功能
     */
    private fun addRetract(chatMessage: ChatMessage): ChatMenuItem? {
        // Messages from others never get retract. When isGroup is set, your own messages get it
        // with no time limit. Otherwise they get it only within the window checked by isRetractWindowOver.
        if (!chatMessage.isMySend) {
            return null
        } else {
            if(isGroup){
                return sPresetItems[ChatMenuItemType.MENU_ITEM_RETRACT.id]
            }else{
                // Example: a timeSend of 1000 gives a limit of 1060. Retract is still offered at a
                // current time of 1060 and dropped at 1061.
                if (isRetractWindowOver(chatMessage.timeSend.toLong())) {
                    return null
                } else {
                    return sPresetItems[ChatMenuItemType.MENU_ITEM_RETRACT.id]
                }
            }
        }
    }

    /**
     * 判断时间是否超时
     * 与服务器时间比较，超过发送时间60秒即超时
     */
    private fun isRetractWindowOver(timeSend: Long): Boolean {
        // The comparison below is strict, so the window is still open when the current time equals
        // exactly timeSend + 60.
        val time = timeSend + (1 * 60)
        val sk_time_current_time = TimeUtils.sk_time_current_time()
        return time < sk_time_current_time
    }
}
