/*
 * Searches group chats by keyword and fills each result's member count from the room member table
 * before returning them as type 2 results.
 */
package com.rallerel.oa.search.viewmodel

import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.imlib.helper.DBSearchHelper

class SearchGroupViewModel : BaseSearchViewModel<Friend>() {
    override fun searchInner(keyword: String): List<Friend> {
        val list = DBSearchHelper.searchGroupChat(keyword, null)
        list.forEach {
            // Reads one full member list per matching group, so the cost grows with the number of
            // groups found.
            it.roomMemberCount = RoomMemberDao.getInstance().getRoomMember(it.userId).size
        }
        return list
    }

    override fun processByKeyword(keyword: String, item: Friend): Friend {
        return super.processByKeyword(keyword, item)
    }

    override fun getDataType(): Int {
        return 2
    }
}
