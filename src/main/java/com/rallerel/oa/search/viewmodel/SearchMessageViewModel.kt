/*
 * Searches chat history by keyword and returns the hits as type 0 results, filling member counts
 * for group conversations.
 */
package com.rallerel.oa.search.viewmodel

import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.DBSearchHelper

class SearchMessageViewModel : BaseSearchViewModel<Friend>() {

    override fun searchInner(keyword: String): List<Friend> {
        val list = DBSearchHelper.searchChatHistory(keyword, null)
        list.forEach {
            // Only entries with roomFlag 1 get a member count; the others keep the value the
            // search returned.
            if (it.roomFlag == 1){
                it.roomMemberCount = RoomMemberDao.getInstance().getRoomMember(it.userId).size
            }
        }
        return list
    }

    override fun getDataType(): Int {
        return 0
    }
}
