/*
 * Merges the separate contact, group and message search results into one list for a single
 * keyword. setKeyword resets three per-type slots, and each finished search is handed to
 * collectSearchResultData. That method drops results for any other keyword and copies a header and
 * at most three hits into the matching slot. Once all three slots carry the current keyword, the
 * combined list is posted on mCollectionLiveData and the slots are cleared again. Both public
 * methods are synchronized because they share the slots and the keyword.
 */
package com.rallerel.oa.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.entity.SearchResultDataWrap
import com.rallerel.oa.search.entity.SearchSection

class SearchCollectionViewModel : BaseViewModel() {
    val mCollectionLiveData: MutableLiveData<SearchResultDataWrap> = MutableLiveData(
        SearchResultDataWrap(
            ArrayList(),
            "",
            -1
        )
    );


    private val searchContactResult:SearchResultDataWrap= SearchResultDataWrap(
        ArrayList(),
        "",
        1
    )
    private val searchGroupResult = SearchResultDataWrap(
        ArrayList(),
        "",
        2
    )
    private val searchMessageResult = SearchResultDataWrap(
        ArrayList(),
        "",
        0
    )

    /**
     * Keyword of the round being collected; results carrying any other keyword are ignored.
     */
    private var mKeyword = ""

    /**
     * 设置关键词重复，主要为了设置完关键词可以将前一轮的结果情况
     */

    @Synchronized
    fun setKeyword(keyword: String) {
        mKeyword = keyword
        clearLastResult(searchContactResult)
        clearLastResult(searchGroupResult)
        clearLastResult(searchMessageResult)
    }


    private fun clearLastResult(lastResultData: SearchResultDataWrap) {
        lastResultData.dataList.clear()
        lastResultData.keyword = ""
        lastResultData.dataType = -1
    }

    @Synchronized
    fun collectSearchResultData(searchResult: SearchResultDataWrap) {
        // A result whose keyword differs from the one set last, such as a late result from an
        // earlier round, is dropped here before touching any slot.
        if (searchResult.keyword != mKeyword) {
            return
        }
        // Types other than 0, 1 and 2 fill no slot but still run the completeness check below.
        when (searchResult.dataType) {
            0 -> {
                collectResult(searchMessageResult, searchResult)
            }
            1 -> {
                collectResult(searchContactResult, searchResult)
            }
            2 -> {
                collectResult(searchGroupResult, searchResult)
            }
        }
        checkIfSendResult()
    }

    /**
     * 将数据从sourceResult集合到destResult中
     */
    private fun collectResult(destResult: SearchResultDataWrap, sourceResult: SearchResultDataWrap) {
        destResult.dataType = sourceResult.dataType
        destResult.keyword = sourceResult.keyword
        if (!CollectionUtil.isEmpty(destResult.dataList)) destResult.dataList.clear()
        if (!CollectionUtil.isEmpty(sourceResult.dataList)) {
            val dataList = destResult.dataList
            // blank separator item before every section except contacts
            if (sourceResult.dataType != 1) {
                dataList.add(SearchResultData(4, null))
            }
            // section header item, flagged when there are more than 3 results
            dataList.add(
                SearchResultData(
                    3,
                    SearchSection(
                        getSectionType(sourceResult.dataType),
                        sourceResult.dataList.size > 3
                    )
                )
            )
            // i++ > 2 lets the items at indices 0, 1 and 2 through and breaks at the fourth item.
            // For example, 5 group hits give a separator, a header flagged true and 3 items, which
            // is 5 entries in all.
            var i = 0
            for (data in sourceResult.dataList) {
                if (i++ > 2) {
                    break
                }
                dataList.add(data)
            }
        }
    }

    private fun checkIfSendResult() {
        // When mKeyword is empty, cleared slots already hold an empty keyword, so any collected
        // result triggers a post.
        if (searchContactResult.keyword == mKeyword && searchMessageResult.keyword == mKeyword && searchGroupResult.keyword == mKeyword) {
            // The order is contacts, then groups, then messages; contacts lead the list, which is
            // why collectResult adds no separator before them.
            val wrap = SearchResultDataWrap(ArrayList(), mKeyword, -1)
            wrap.dataList.addAll(searchContactResult.dataList)
            wrap.dataList.addAll(searchGroupResult.dataList)
            wrap.dataList.addAll(searchMessageResult.dataList)

            mCollectionLiveData.postValue(wrap)

            // Clearing after posting means a later round for the same keyword posts again only
            // after all three types arrive again.
            clearLastResult(searchContactResult)
            clearLastResult(searchGroupResult)
            clearLastResult(searchMessageResult)
        }
    }

    /**
     * Maps a data type to a section number: contacts 1 become 2, messages 0 become 1, groups 2
     * become 3, and anything else becomes 0.
     */
    private fun getSectionType(dataType: Int): Int {
        return when (dataType) {
            1 -> {
                2
            }
            0 -> {
                1
            }
            2 -> {
                3
            }
            else -> {
                0
            }
        }
    }
}
