/*
 * Searches announcements by title within a day-aligned date range and publishes the result through
 * LiveData. init sets the range to the last seven days and posts initTime. The setters and range
 * checks let a caller move either end. getSearchData sends the title and the range as Unix seconds
 * and posts either the list or noMoreData. The two calendars are shared state, read by each
 * request and by both range checks.
 */
package com.rallerel.oa.coordination.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.coordination.entity.AnnouncementSearchItemBean
import com.rallerel.oa.coordination.entity.AnnouncementSearchListEntity
import com.rallerel.oa.network.OaCommonResponseHelper
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AnnouncementSearchViewModel : BaseViewModel() {
    private val announcementListUrl: String = getOA_SERVER() + "/api/notice/getList"

    val announcementSearchList = MutableLiveData<ArrayList<AnnouncementSearchItemBean>>()
    val noMoreData = MutableLiveData<Boolean>()

    /**
     * Posted true once init has filled both calendars, so observers can read getStartTime and
     * getEndTime.
     */
    val initTime = MutableLiveData<Boolean>()
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    private fun getOA_SERVER(): String {
        return ServerHostUtil.getHost()
    }

    /**
     * Returns the last posted list, or a new empty list before any result has arrived.
     */
    fun getData(): List<AnnouncementSearchItemBean> {
        return announcementSearchList.value ?: arrayListOf()
    }

    fun init() {
        endCalendar.time = Date(System.currentTimeMillis())
        // 1000*60*60*24*7 = 604,800,000 ms, which still fits in an Int. The start is therefore
        // exactly seven days before now, and it is widened to whole days only when the request is
        // built.
        startCalendar.time = Date(endCalendar.timeInMillis-(1000*60*60*24*7))
        initTime.postValue(true)
    }

    fun getSearchData(title:String) {
        val mParams = HttpParams()
        mParams.put("title", title)
        // The page is always "0", so each search fetches one page and replaces the previous
        // result.
        mParams.put("page", "0")
        mParams.put("start_time", getRequestStartTime())
        mParams.put("end_time", getRequestEndTime())
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(announcementListUrl, mParams, object : HttpCallBack<AnnouncementSearchListEntity?>() {
            override fun previewCache(resultData: AnnouncementSearchListEntity?) {

            }

            override fun success(resultData: AnnouncementSearchListEntity?) {
                // When the code check fails, nothing is posted, so observers keep their previous
                // list.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                // A null or empty list sets noMoreData, on which the fragment empties its list.
                if(resultData?.data != null && resultData.data!!.isNotEmpty()){
                    announcementSearchList.postValue(resultData.data)
                }else{
                    noMoreData.postValue(true)
                }
            }

            override fun failed(resultData: AnnouncementSearchListEntity?, errorCode: Int, errorType: Int, reason: String?, throwable: Throwable?) {
                // A failure whose code does not pass the check is dropped silently. Otherwise, the
                // base handling runs and the list is marked as empty.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                super.failed(resultData, errorCode, errorType, reason, throwable)
                noMoreData.postValue(true)
            }
        })
    }

    private fun getRequestEndTime(): Long {
        // A stored end of, say, 10:15 becomes 23:59:59.000 on that day. It is then divided by
        // 1000, giving seconds.
        return getEndTimeFromDate(endCalendar.time).timeInMillis/1000
    }

    private fun getRequestStartTime(): Long {
        return getStartTimeFromDate(startCalendar.time).timeInMillis/1000
    }

    /**
     * Compares the candidate's midnight against the current end's 23:59:59, so a start on the same
     * day as the end is allowed.
     */
    fun isStartTooLate(date: Date): Boolean {
        return getStartTimeFromDate(date).time.after(getEndTimeFromDate(endCalendar.time).time)
    }

    /**
     * Compares the candidate's 23:59:59 against the current start's midnight, so an end on the
     * start day is allowed.
     */
    fun isEndTooEarly(date: Date): Boolean {
        return  getEndTimeFromDate(date).time.before(getStartTimeFromDate(startCalendar.time).time)
    }

    /**
     * Stores the date as given; the range checks are separate calls and are not applied here.
     */
    fun setStartTime(time: Date) {
        startCalendar.time = time
    }

    fun setEndTime(time: Date) {
        endCalendar.time = time
    }

    /**
     * Returns raw milliseconds, not aligned to day bounds, unlike the seconds sent in the request.
     */
    fun getStartTime(): Long {
        return startCalendar.timeInMillis
    }

    fun getEndTime(): Long {
        return endCalendar.timeInMillis
    }

    /**
     * Copies year and day-of-year into a fresh calendar in the default time zone, then zeroes the
     * time, giving local midnight of that day.
     */
    private fun getStartTimeFromDate(date: Date): Calendar {
        val calendarTemp = Calendar.getInstance()
        val calendarResult = Calendar.getInstance()
        calendarTemp.time = date
        val year = calendarTemp.get(Calendar.YEAR)
        val day = calendarTemp.get(Calendar.DAY_OF_YEAR)
        calendarResult.set(Calendar.YEAR, year)
        calendarResult.set(Calendar.DAY_OF_YEAR, day)
        calendarResult.set(Calendar.HOUR_OF_DAY, 0)
        calendarResult.set(Calendar.MINUTE, 0)
        calendarResult.set(Calendar.SECOND, 0)
        calendarResult.set(Calendar.MILLISECOND, 0)
        return calendarResult
    }

    private fun getEndTimeFromDate(date: Date): Calendar {
        val calendarTemp = Calendar.getInstance()
        val calendarResult = Calendar.getInstance()
        calendarTemp.time = date
        val year = calendarTemp.get(Calendar.YEAR)
        val day = calendarTemp.get(Calendar.DAY_OF_YEAR)
        calendarResult.set(Calendar.YEAR, year)
        calendarResult.set(Calendar.DAY_OF_YEAR, day)
        calendarResult.set(Calendar.HOUR_OF_DAY, 23)
        calendarResult.set(Calendar.MINUTE, 59)
        calendarResult.set(Calendar.SECOND, 59)
        // Milliseconds are zeroed, so the day ends at 23:59:59.000. After division by 1000, that
        // is the last whole second of the day.
        calendarResult.set(Calendar.MILLISECOND, 0)
        return calendarResult
    }
}
