/*
 * Pairs an item type with an untyped payload, so one list can hold headers, spacers, history and
 * result rows side by side. Through MultiItemEntity, itemType decides which provider draws each
 * row. The companion also colors every case-insensitive occurrence of a keyword in a text.
 */
package com.rallerel.oa.search.entity

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.getColor
import java.util.Locale
import java.util.regex.Pattern

class SearchResultData(
    itemType: Int,
    data: Any?
) : MultiItemEntity {

    override val itemType: Int = itemType
    /**
     * The payload is Any?, so readers must type-check it before use, as SearchPageFactory.jump
     * does.
     */
    val data: Any? = data

    companion object {
        //-1
        const val TYPE_UNKNOWN = -1

        //Normal Data
        const val TYPE_MESSAGE = 0
        const val TYPE_CONTACT = 1
        const val TYPE_GROUP = 2

        //Page Data
        const val TYPE_SECTION = 3
        const val TYPE_ITEM_SPACE = 4

        //Common Page Data
        const val TYPE_SEARCH_HISTORY = 5
        const val TYPE_RECOMMEND_CONTACT = 6
        const val TYPE_RECOMMEND_GROUP = 7

        /**
         * Null or empty text gives an empty string, and an empty keyword returns the text
         * uncolored. For "Abcab" with keyword "ab", the ranges 0–2 and 3–5 are both colored.
         */
        fun getHighLightText(originText: String?, keyword: String): SpannableString {
            if (TextUtils.isEmpty(originText)) {
                return SpannableString("")
            }
            if (TextUtils.isEmpty(keyword)) {
                return SpannableString(originText)
            }
            // keyword is matched literally, not as a regular expression
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            // Matching runs on the original text, so match offsets apply to it directly.
            val matcher = pattern.matcher(originText!!)
            return SpannableString(originText).apply {
                // Each find starts after the previous match ends, so overlapping occurrences are
                // not colored separately. In "aaa" with keyword "aa", only 0–2 is colored.
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    setSpan(ForegroundColorSpan(getColor(R.color.color_2c96ff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
