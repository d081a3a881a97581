/*
 * Merges the contact and group search results for one keyword into a single list for the forward
 * search screen, and highlights keyword matches in text. setKeyword must be called before the
 * results for that keyword are collected, and results carrying any other keyword are dropped. Each
 * collected result replaces the stored result of its type. Once every needed type carries the
 * current keyword, the lists are joined with contacts first, posted to mTotalData, and the stored
 * results are cleared. Guest builds wait only for the group result.
 */
package com.rallerel.oa.im.widget.chatmenu.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.chatmenu.entity.SearchResultDataWrap
import java.util.Locale
import java.util.regex.Pattern

class ForwardTotalSearchViewModel : BaseViewModel() {

    companion object {
        const val TYPE_UNKNOWN = -1 //无意义

        const val TYPE_MESSAGE = 0 //聊天记录

        const val TYPE_CONTACT = 1

        const val TYPE_GROUP = 2

        const val TYPE_SECTION = 3

        const val TYPE_ITEM_SPACE = 4

        const val TYPE_SEARCH_HISTORY = 5

        const val TYPE_RECOMMEND_CONTACT = 6

        const val TYPE_RECOMMEND_GROUP = 7

        /**
         * Matches case-insensitively in the default locale and colours every occurrence; for
         * example, "Alice Li" with keyword "li" gets spans 1–3 and 6–8. Null or empty text gives
         * an empty string, and an empty keyword gives the text unstyled.
         */
        fun getHighLightText(originText: String?, keyword: String): SpannableString {
            if (TextUtils.isEmpty(originText)) return SpannableString("")
            if (TextUtils.isEmpty(keyword)) return SpannableString(originText)
            // the keyword is matched literally, not as a regular expression
            val pat = Pattern.compile(Pattern.quote(keyword.lowercase(Locale.getDefault())))
            val mat = pat.matcher(originText!!.lowercase(Locale.getDefault()))
            val spannable = SpannableString(originText)
            while (mat.find()) {
                val start = mat.start()
                val end = mat.end()
                spannable.setSpan(
                    ForegroundColorSpan(R.color.color_2c96ff.getColor()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
    }

    val mTotalData = MutableLiveData(SearchResultDataWrap(mutableListOf(), "", -1))

    private var searchContactResult: SearchResultDataWrap =
        SearchResultDataWrap(mutableListOf(), "", TYPE_CONTACT)

    private var searchGroupResult: SearchResultDataWrap =
        SearchResultDataWrap(mutableListOf(), "", TYPE_GROUP)

    private var mKeyword = ""

    /**
     * Clears both stored results so that lists from the previous keyword cannot be merged into the
     * new one.
     */
    @Synchronized
    fun setKeyword(keyword: String) {
        mKeyword = keyword
        clearLastResult(searchContactResult)
        clearLastResult(searchGroupResult)
    }

    private fun clearLastResult(lastResultData: SearchResultDataWrap) {
        lastResultData.dataList.clear()
        // A cleared keyword is empty, so when mKeyword is also empty a single collected result
        // already satisfies both checks.
        lastResultData.keyword = ""
        lastResultData.dataType = TYPE_UNKNOWN
    }

    @Synchronized
    fun collectSearchResultData(searchResult: SearchResultDataWrap) {
        if (searchResult.keyword != mKeyword) return
        when (searchResult.dataType) {
            TYPE_CONTACT -> {
                // The old list is emptied before the reference is replaced, so anything still
                // holding that list sees it empty.
                searchContactResult.dataList.clear()
                searchContactResult = searchResult
            }

            TYPE_GROUP -> {
                searchGroupResult.dataList.clear()
                searchGroupResult = searchResult
            }
        }
            if (AppUtils.isGuestVersion()) {
                checkIfSendResultOuter()
            } else {
                checkIfSendResult()
            }
        }

        private fun checkIfSendResult() {
            // Both types must have reported for the current keyword; until then each call returns
            // without posting.
            if (searchContactResult.keyword == mKeyword
                && searchGroupResult.keyword == mKeyword
            ) {
                val sendData = SearchResultDataWrap(mutableListOf(), mKeyword, TYPE_UNKNOWN)
                sendData.dataList.addAll(searchContactResult.dataList)
                sendData.dataList.addAll(searchGroupResult.dataList)
                mTotalData.postValue(sendData)
                clearLastResult(searchContactResult)
                clearLastResult(searchGroupResult)
            }
        }

        private fun checkIfSendResultOuter() {
            if (searchGroupResult.keyword == mKeyword) {

                val sendData =
                    SearchResultDataWrap(mutableListOf(), mKeyword, TYPE_UNKNOWN)
                sendData.dataList.addAll(searchGroupResult.dataList)
                mTotalData.postValue(sendData)
                clearLastResult(searchGroupResult)
            }
        }
    }
