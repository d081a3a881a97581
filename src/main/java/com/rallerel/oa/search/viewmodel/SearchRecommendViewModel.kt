/*
 * Builds the rows of a search-recommendation screen and publishes them through mRecommendLiveData
 * as typed SearchResultData items. The rows come from three sources: the saved keyword history,
 * recent contacts fetched over HTTP, and recent group chats read from local DAOs. loadData starts
 * the request, and its callback hands the contacts to readySendData, which reads history and
 * groups in parallel on the IO dispatcher and assembles the full list. History is kept in MMKV as
 * one comma-joined string, and each read-modify-write of it holds mRecordLock. Saving or clearing
 * history calls reLoadSearchHistory, which replaces only the leading history rows of
 * mLatestRecommend under mRecommendLock.
 */
package com.rallerel.oa.search.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.model.RecentContactsResult
import com.rallerel.oa.contacts.service.ContactsService
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.search.entity.SearchHistory
import com.rallerel.oa.search.entity.SearchRecommendContact
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.entity.SearchSection
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchRecommendViewModel : BaseViewModel() {
    /**
     * Starts with an empty list, so observers get an empty list rather than null before the first
     * load.
     */
    val mRecommendLiveData: MutableLiveData<List<SearchResultData>> =
        MutableLiveData<List<SearchResultData>>(
            ArrayList()
        )
    /**
     * Guards the MMKV history string, so a read-split-rewrite in saveSearchRecordInternal cannot
     * interleave with another read or clear.
     */
    private val mRecordLock = Any()
    private val mRecommendLock = Any()
    /**
     * The list last handed to postValue, kept so reLoadSearchHistory can swap the history rows
     * without refetching contacts or groups.
     */
    private var mLatestRecommend: List<SearchResultData> = ArrayList()
    fun clearSearchRecord() {
        synchronized(mRecordLock) {
            // An empty string is what getSearchRecord treats as "no history". The reload with an
            // empty list then drops the history rows from the posted list.
            MMKVUtil.putString(KEY_SEARCH_RECORD, "")
        }
        reLoadSearchHistory(ArrayList())
    }

    fun loadData() {
        getRecentContacts()
    }

    private fun getSearchRecord(): List<String> {
        synchronized(mRecordLock) {
            // An empty or missing record yields an empty list, so readySendData adds no history
            // rows.
            val lastRecord = MMKVUtil.getString(KEY_SEARCH_RECORD, "")
            if (!TextUtils.isEmpty(lastRecord)) {
                val listOfName: MutableList<String> = ArrayList()
                listOfName.addAll(
                    listOf<String>(
                        *TextUtils.split(
                            lastRecord,
                            LETTER_SPLIT_RECORD_STR
                        )
                    )
                )
                return listOfName
            }
            return ArrayList()
        }
    }

    fun saveSearchRecord(keyword: String) {
        // The MMKV access and the list rebuild run on the IO dispatcher. An empty keyword returns
        // before anything is written or reposted.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (TextUtils.isEmpty(keyword)) {
                    return@withContext
                }
                saveSearchRecordInternal(keyword)
                // History is read back from storage after the save, so the posted rows show the
                // deduplicated and capped order.
                reLoadSearchHistory(getSearchRecord())
            }
        }
    }

    private fun saveSearchRecordInternal(keyword: String) {
        synchronized(mRecordLock) {
            val lastRecord = MMKVUtil.getString(KEY_SEARCH_RECORD, "")
            // With no earlier record, the keyword alone becomes the stored string.
            var currentSaveRecord: String = keyword
            if (!TextUtils.isEmpty(lastRecord)) {
                val temp: MutableList<String> = ArrayList()
                temp.addAll(
                    listOf<String>(
                        *TextUtils.split(
                            lastRecord,
                            LETTER_SPLIT_RECORD_STR
                        )
                    )
                )
                // Moves the keyword to the front without duplicating it. For example, stored
                // "a,b,c" plus keyword "b" becomes [b, a, c].
                temp.remove(keyword)
                temp.add(0, keyword)
                // Caps history at 30 by dropping from the tail, which holds the oldest keywords.
                // With 31 entries, removeCount is 1.
                if (temp.size > MAX_SEARCH_RECORD_COUNT) {
                    val removeCount: Int = temp.size - MAX_SEARCH_RECORD_COUNT
                    for (i in 0 until removeCount) {
                        temp.removeLast()
                    }
                }
                // Joins with commas and no trailing separator, so splitting the string again gives
                // back the same entries.
                val builder = StringBuilder()
                var i = 0
                for (item in temp) {
                    builder.append(item)
                    if (i != temp.size - 1) {
                        builder.append(LETTER_SPLIT_RECORD_STR)
                    }
                    i++
                }
                currentSaveRecord = builder.toString()
                Log.e("SearchRecommend", "lastRecord = $currentSaveRecord")
            }
            MMKVUtil.putString(KEY_SEARCH_RECORD, currentSaveRecord)
        }
    }

    private fun getRecentContacts() {
        val params = HttpParams()
        params.put("brand", DeviceInfoUtil.getModel(), HttpParams.Type.HEADER)
        params.put("type", "2")

        // A null mTaskStarter skips the request, and then nothing is posted. The whole response is
        // requested so that its code field can be checked here.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(ContactsService.getRecentContactList, params, object :
            HttpCallBack<RecentContactsResult>() {
            override fun success(response: RecentContactsResult?) {
                // A response whose code fails the check returns without posting, so the screen
                // keeps its previous rows.
                if (!OaCommonResponseHelper.checkResponse(response?.code)) {
                    return
                }
                if (response != null) {
                    // Keeps the first 10 contacts. With 13 contacts, dis is 3 and the last three
                    // are removed.
                    val size = response.data?.size ?: 0
                    if (size > MAX_RECENT_CONTACT_COUNT) {
                        val dis = size - MAX_RECENT_CONTACT_COUNT
                        for (i in 0 until dis) {
                            response.data!!.removeLast()
                        }
                    }
                }
                readySendData(response?.data)
            }

            override fun failed(
                response: RecentContactsResult?,
                httpStatus: Int,
                errorNo: Int,
                message: String?,
                reason: Throwable?
            ) {
                // On failure, a list without contacts is posted only when the response code passes
                // the same check. The list then holds history and groups alone.
                if (!OaCommonResponseHelper.checkResponse(response?.code)) {
                    return
                }
                super.failed(response, httpStatus, errorNo, message, reason)
                readySendData(null)
            }

            override fun previewCache(response: RecentContactsResult?) {}
        })
    }

    private fun readySendData(data: List<PersonList>?) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // Both async blocks start before either is awaited, so the MMKV read and the DAO
                // queries overlap on the IO pool.
                val recentSearchTask = async {
                    return@async getSearchRecord()
                }
                val recentGroupTask: Deferred<List<Friend>> = async {
                    return@async getRecentGroup()
                }
                val listOfKeyword: List<String> = recentSearchTask.await()
                val dataRecentGroup: List<Friend> = recentGroupTask.await()
                // Holding mRecommendLock keeps this build from interleaving with
                // reLoadSearchHistory, which reads and reposts the same list.
                synchronized(mRecommendLock) {
                    val list: MutableList<SearchResultData> = ArrayList<SearchResultData>()
                    // Row order is a type-5 history row with a type-4 row after it, then one
                    // type-6 row holding all the contacts, then a type-3 section row followed by
                    // one type-7 row per group. Any empty source is skipped.
                    if (!CollectionUtil.isEmpty(listOfKeyword)) {
                        list.add(SearchResultData(5, SearchHistory(listOfKeyword)))
                        list.add(SearchResultData(4, null))
                    }
                    if (!CollectionUtil.isEmpty(data)) {
                        list.add(SearchResultData(6, SearchRecommendContact(data!!)))
                    }
                    if (!CollectionUtil.isEmpty(dataRecentGroup)) {
                        list.add(SearchResultData(3, SearchSection(4, false)))
                        for (item in dataRecentGroup) {
                            list.add(SearchResultData(7, item))
                        }
                    }
                    // The list is stored and posted inside the lock, so mLatestRecommend matches
                    // what observers last received.
                    mLatestRecommend = list
                    mRecommendLiveData.postValue(list)
                }
            }
        }
    }

    private fun getRecentGroup(): List<Friend> {
        // Keeps the first 20 groups. It then runs one room-member query per remaining group to
        // fill roomMemberCount.
        val data = FriendDao.getInstance().getNearlyGroupFriendMsg()
        val size = data.size
        if (size > MAX_RECENT_GROUP_COUNT) {
            val dis = size - MAX_RECENT_GROUP_COUNT
            for (i in 0 until dis) {
                data.removeLast()
            }
        }
        for (friend in data) {
            //群成员
            friend.roomMemberCount = RoomMemberDao.getInstance().getRoomMember(friend.userId).size
        }
        return data
    }

    private fun reLoadSearchHistory(searchHistory: List<String>) {
        // Rebuilds from the latest posted list so the contact and group sections stay in place;
        // only the history pair is swapped.
        synchronized(mRecommendLock) {
            val temp: MutableList<SearchResultData> = ArrayList()
            // Copies into a new list instead of editing mLatestRecommend, so the list already
            // posted to observers is not changed in place.
            if (!CollectionUtil.isEmpty(mLatestRecommend)) {
                temp.addAll(
                    mLatestRecommend
                )
            }
            //移除旧的搜索记录
            if (!CollectionUtil.isEmpty(temp) && temp[0].itemType == 5) {
                temp.removeAt(0)
                if (temp[0].itemType == 4) {
                    temp.removeAt(0)
                }
            }
            // Empty history leaves the list without history rows. Otherwise the pair is reinserted
            // at positions 0 and 1, ahead of the contact and group rows.
            if (!CollectionUtil.isEmpty(searchHistory)) {
                temp.add(0, SearchResultData(5, SearchHistory(searchHistory)))
                temp.add(1, SearchResultData(4, null))
            }
            mLatestRecommend = temp
            mRecommendLiveData.postValue(temp)
        }
    }

    companion object {
        /**
         * History is kept under this one MMKV key, joined by the separator below and capped by the
         * three limits.
         */
        private const val KEY_SEARCH_RECORD = "sp_key_search_record"
        private const val LETTER_SPLIT_RECORD_STR = ","
        private const val MAX_SEARCH_RECORD_COUNT = 30
        private const val MAX_RECENT_CONTACT_COUNT = 10
        private const val MAX_RECENT_GROUP_COUNT = 20
    }
}
