/*
 * Mutable search and paging state. reset returns to page 1 and clears the key, type and
 * timestamps. timeReset clears only the time range. isInvalid is true when no key, type or time
 * bound is set.
 */
package com.rallerel.oa.coordination.entity

import android.text.TextUtils
import java.util.Date

class SearchRequestState {

    var pageIndex: Int = 1
    var searchKey: String = ""
    var searchType: String = ""
    var startDate: Date? = null
    var endDate: Date? = null
    var starTime: Long = 0
    var endTime: Long = 0
    var isRefresh:Boolean = true

    /**
     * startDate, endDate and isRefresh are left unchanged; call timeReset as well to clear the
     * dates.
     */
    fun reset() {
        pageIndex = 1
        searchKey = ""
        starTime = 0
        endTime = 0
        searchType = ""
    }

    fun timeReset(){
        starTime = 0
        endTime = 0
        startDate = null
        endDate = null
    }

    fun isInvalid(): Boolean {
        return TextUtils.isEmpty(searchKey)
                && TextUtils.isEmpty(searchType)
                && 0L == starTime
                && 0L == endTime
    }
}
