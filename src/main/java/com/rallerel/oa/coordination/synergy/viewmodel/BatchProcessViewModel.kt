/*
 * Loads a paged list of items waiting for batch handling, and approves a chosen list of them one
 * request at a time. refresh and loadMore share the isLoading guard and the mCurrentPage counter,
 * and both fetch through getBatchSynergyList. Its callback clears the guard, posts the page to
 * batchProcessLoad (or null on failure), publishes the end flag and moves the page forward.
 * doAgree starts handleDeal at index 0, which sends each approval only after the previous reply
 * arrives and posts hideLoading once the chain stops.
 */
package com.rallerel.oa.coordination.synergy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.entity.SynergyEntity
import com.rallerel.oa.coordination.synergy.model.BatchProcessBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class BatchProcessViewModel : BaseViewModel() {

    /**
     * Becomes true when the page just loaded equals total_page, for example page 3 of 3.
     */
    var isEnd = false
    /**
     * Blocks a second fetch while one is in flight. It is set before the request and cleared in
     * both callbacks, so until a reply arrives, refresh and loadMore do nothing.
     */
    var isLoading = false
    val Batch_Type = "batch_deal"

    var batchProcessLoad = MutableLiveData<List<SynergyEntity.SynergyBean.SynergyItemBean>?>()
    var isEndState = MutableLiveData<Boolean>()
    /**
     * Number of the next page to request. It starts at 1, refresh resets it, and it goes up only
     * after a page with a non-null batch_deal_list arrives.
     */
    var mCurrentPage = 1
    var hideLoading = MutableLiveData<Boolean>()

    fun refresh() {
        //最好这段代码放在数据层即所谓的Model中,比较合理一点
        if (!isLoading) {
            isLoading = true
            // Going back to 1 makes refresh reload from the first page instead of continuing.
            mCurrentPage = 1
            getBatchSynergyList(Batch_Type)
        }
    }

    fun loadMore() {
        if (!isLoading) {
            isLoading = true
            getBatchSynergyList(Batch_Type)
        }
    }

    //批量同意
    fun doAgree(list: List<SynergyEntity.SynergyBean.SynergyItemBean>) {
        handleDeal(list, 0)
    }

    //请求列表
    private fun getBatchSynergyList(type: String) {
        val params = PostHttpParams()
        params.put("type", type)
        // "p" carries the page number, so loadMore asks for whichever page follows the last one
        // received.
        params.put("p", mCurrentPage)

        mTaskStarter?.startTask(OAConstants.getBatchDealApproval, params,
            object : HttpCallBack<BatchProcessBean?>() {
                override fun previewCache(entity: BatchProcessBean?) {
                }

                override fun success(entity: BatchProcessBean?) {
                    isLoading = false
                    val batchDealList = entity?.batch_deal_list
                    // A success with a null batch_deal_list posts nothing and leaves the page
                    // counter unchanged.
                    if (batchDealList != null) {
                        // With mCurrentPage 3 and total_page 3, isEnd is true, and the counter
                        // then moves on to 4.
                        isEnd = mCurrentPage == batchDealList.total_page
                        isEndState.postValue(isEnd)
                        // The posted list holds only this page's items, not the earlier pages.
                        batchProcessLoad.postValue(batchDealList.list)
                        mCurrentPage++
                    }
                }

                override fun failed(
                    entity: BatchProcessBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    isLoading = false
                    //这里就是(网络异常/业务逻辑错误的处理)
                    batchProcessLoad.postValue(null)
                }
            })
    }

    //顺序处理批量同意消息
    internal fun handleDeal(list: List<SynergyEntity.SynergyBean.SynergyItemBean>, pos: Int) {
        // The recursion ends once pos passes the last index. An empty list posts hideLoading at
        // once.
        if (list.size > pos) {
            val param = PostHttpParams()
            param.put("id", list[pos].id)
            param.put("type", "pass")
            param.put("a_type", list[pos].a_type)
            mTaskStarter?.setHttpWholeResponse(true)
                ?.startTask(
                    OAConstants.approvalDeal,
                    param,
                    object : HttpCallBack<BaseResponseBean?>() {
                        override fun success(resultData: BaseResponseBean?) {

                            // A failed code check ends the chain here, so the remaining items are
                            // not sent and hideLoading is posted at once.
                            if(!OaCommonResponseHelper.checkResponse(resultData?.code)){
                                hideLoading.postValue(true)
                                return
                            }

                            // The next item is sent only from this callback, so approvals go out
                            // strictly in list order, one at a time.
                            handleDeal(list, pos + 1)
                        }

                        override fun previewCache(resultData: BaseResponseBean?) {
                        }

                        override fun failed(
                            resultData: BaseResponseBean?,
                            status: Int,
                            code: Int,
                            info: String?,
                            exception: Throwable?
                        ) {

                            // In failed, a bad result code also stops the chain. Otherwise the
                            // base handling runs and the next item is still sent, so one failed
                            // request does not stop the rest.
                            if(!OaCommonResponseHelper.checkResponse(resultData?.code)){
                                hideLoading.postValue(true)
                                return
                            }

                            super.failed(resultData, status, code, info, exception)
                            handleDeal(list, pos + 1)
                        }
                    })
        } else {
            //结束本地控制loading
            hideLoading.postValue(true);
        }
    }

}
