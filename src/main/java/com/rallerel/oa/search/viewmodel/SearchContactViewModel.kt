/*
 * Searches contacts by querying persons and friends by keyword and returns them as one mixed list
 * tagged as type 1. Persons are queried only when the int stored under IS_GUEST equals 1, which is
 * also the default when nothing is stored.
 */
package com.rallerel.oa.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.dao.FriendListDaoImpl
import com.rallerel.oa.contacts.db.dao.PersonListDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchContactViewModel : BaseSearchViewModel<PersonList>()  {
    private val mDao = PersonListDaoImpl()
    private val mFriendListDao by lazy {
        FriendListDaoImpl()
    }
    override fun searchInner(keyword: String): List<*> {
        // If either DAO returns null, the elvis operator turns it into an empty list, so the when
        // below never sees null.
        val list1 = if (getSelfAccountType().toString() == "1") {
            mDao.selectPersonByWord(keyword)?: ArrayList()
        } else {
            ArrayList()
        }
        val friendList: List<FriendList> = mFriendListDao.selectFriendByKeyWord(keyword)?: ArrayList()
        // When the other list is empty, one source list is returned unchanged. Only when both have
        // hits is a new list built, with persons before friends.
        return when {
            friendList.isEmpty() -> {
                list1
            }
            list1.isEmpty() -> {
                friendList
            }
            else -> {
                val list = ArrayList<Any>()
                list.addAll(list1)
                list.addAll(friendList)
                list
            }
        }
    }

    override fun processByKeyword(keyword: String, item: PersonList): PersonList {
        return super.processByKeyword(keyword, item)
    }

    private fun getSelfAccountType() = MMKVUtil.getInt(IS_GUEST, 1)

    companion object{
        const val IS_GUEST = "is_guest"
    }

    override fun getDataType(): Int {
        return 1
    }

    override fun onCleared() {
        // The release runs off the main thread in a scope of its own, which is not tied to this
        // model and so is not cancelled when it is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            mDao.releaseHelper()
        }
        super.onCleared()
    }
}
