/*
 * Searches chats for forwarding in the local database and tags the results with TYPE_GROUP.
 */
package com.rallerel.oa.im.widget.chatmenu.viewmodel

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.helper.DBSearchHelper

class ForwardSearchGroupViewModel : BaseSearchViewModel<Friend>() {
    /**
     * Guest builds search recent friends instead of group chats; both calls pass null as the
     * second argument.
     */
    override fun searchInner(keyword: String): MutableList<Friend> {
        if (AppUtils.isGuestVersion()) {
            return DBSearchHelper.searchRencentFriend(keyword, null)
        } else {
            return DBSearchHelper.searchGroupChatNew(keyword, null)
        }
    }

    override fun getDataType(): Int {
        return ForwardTotalSearchViewModel.TYPE_GROUP
    }
}
