/*
 * Loads the announcement list page by page and exposes it through LiveData. refreshData restarts
 * at page 0 and loadMoreData asks for the next page; both go through getPageData, where a loading
 * flag allows one request at a time. Results accumulate in announcementList. refreshEnd or
 * loadMoreEnd receives a NetState telling the view how the refresh or load-more ended.
 */
package com.rallerel.oa.workspace.announcement.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.workspace.announcement.AnnouncementService
import com.rallerel.oa.workspace.announcement.bean.AnnouncementItemBean
import com.rallerel.oa.workspace.announcement.bean.AnnouncementListEntity
import com.rallerel.oa.workspace.announcement.bean.NetState
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

class AnnouncementViewModel : BaseViewModel() {

    private var isLoading = false
    private var pageIndex = 0
    val announcementList = MutableLiveData<ArrayList<AnnouncementItemBean>>()
    val refreshEnd = MutableLiveData<NetState>()
    val loadMoreEnd = MutableLiveData<NetState>()
    fun getData() = announcementList.value ?: arrayListOf<AnnouncementItemBean>()

    /**
     * 刷新数据
     */
    fun refreshData() {
        getPageData(true)
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData() {
        getPageData(false)
    }

    /**
     * 公告列表数据
     */
    private fun getPageData(resetPageIndex: Boolean) {
        // A call made while a request is in flight is ignored, not queued.
        if (isLoading) return
        isLoading = true
        // Example: after pages 0 and 1 have loaded, pageIndex is 1 and load-more requests page 2;
        // a refresh sets it back to 0.
        pageIndex = if (resetPageIndex) 0 else ++pageIndex
        val httpParams = HttpParams()
        httpParams.put("page", "$pageIndex")
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(AnnouncementService.getAnnouncementList(), httpParams, object : HttpCallBack<AnnouncementListEntity>() {
            override fun success(data: AnnouncementListEntity?) {
                isLoading = false
                if (!OaCommonResponseHelper.checkResponse(data?.code)) return

                // A null or empty page counts as no more data, and nothing is added to the list.
                var noMoreData = data?.data?.isEmpty() ?: true
                resetStatus(resetPageIndex, NetState(success = true, noMoreData = noMoreData))
                if (noMoreData) return
                postData(resetPageIndex, data!!.data!!)
            }

            override fun previewCache(t: AnnouncementListEntity?) {
            }

            override fun failed(data: AnnouncementListEntity?, p1: Int, p2: Int, p3: String?, p4: Throwable?) {
                isLoading = false
                // Undoes the increment so the next load-more retries the same page.
                if (!resetPageIndex) pageIndex--
                if (!OaCommonResponseHelper.checkResponse(data?.code)) return

                super.failed(data, p1, p2, p3, p4)
                resetStatus(resetPageIndex, NetState(success = false, noMoreData = false))
            }
        })
    }

    private fun resetStatus(resetPageIndex: Boolean, netState: NetState) {
        if (resetPageIndex) {
            refreshEnd.postValue(netState)
        } else {
            loadMoreEnd.postValue(netState)
        }
    }

    private fun postData(resetPageIndex: Boolean, listData: ArrayList<AnnouncementItemBean>) {
        // Reuses and changes the list the LiveData already holds, then posts it again.
        val list = announcementList.value ?: arrayListOf<AnnouncementItemBean>()
        if (resetPageIndex) {
            list.clear()
            list.addAll(listData)
        } else {
            list.addAll(listData)
        }
        announcementList.postValue(list)
    }


}
