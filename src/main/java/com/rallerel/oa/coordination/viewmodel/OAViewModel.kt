/*
 * Runs the approval screens' network requests and hands their results to observers through
 * LiveData. Each public method builds the request parameters and starts one task through the
 * inherited mTaskStarter with whole-response mode on. Its callback then posts the parsed result,
 * or null, to the matching LiveData, or shows a toast. postValue lets callbacks deliver results
 * without running on the main thread. Apart from the LiveData, the only shared mutable state is
 * isLoading, which limits getApprovalsByFilter to one request at a time.
 */
package com.rallerel.oa.coordination.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.entity.ApprovalCategoryList
import com.rallerel.oa.coordination.entity.ApprovalCategoryList.CategoryBean
import com.rallerel.oa.coordination.entity.ApprovalCategoryList.ItemBean
import com.rallerel.oa.coordination.entity.ApprovalTypeCount
import com.rallerel.oa.coordination.entity.SynergyEntity
import com.rallerel.oa.coordination.entity.SynergyEntity.SynergyBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

/**
 * Description:具体的vm封装类
 */
class OAViewModel : BaseViewModel() {

    /**
     * Filled by getWillDoCategoryList on success and left unchanged when that request fails.
     */
    val categoryList: MutableLiveData<ApprovalCategoryList> by lazy { MutableLiveData<ApprovalCategoryList>() }

    /**
     * Receives each page loaded by getApprovalsByFilter; a null value means the request failed.
     */
    val synergyEntity: MutableLiveData<SynergyEntity> by lazy { MutableLiveData<SynergyEntity>() }

    /**
     * Set by doOASearch to the search result on success and to null on failure, so observers must
     * handle null.
     */
    val synergyBean: MutableLiveData<SynergyBean> by lazy { MutableLiveData<SynergyBean>() }

    /**
     * Posted true after handleDeal succeeds, and false after a failure whose response code
     * checkResponse still accepts.
     */
    val dealFinish by lazy { MutableLiveData<Boolean>() }

    /**
     * Updated only with non-null counts from getApprovalTypeCount.
     */
    val approvalTypeCount by lazy { MutableLiveData<ApprovalTypeCount>() }

    /**
     * 获取搜索结果
     */
    fun doOASearch(
        searchKey: String?, startTime: String?, endTime: String?,
        pageIndex: Int, searchType: String
    ) {
        // The page size is fixed at 20 and pageIndex selects the page; null search, start or end
        // values are passed to put as they are.
        val httpParams = PostHttpParams()
        httpParams.put("search_key", searchKey)
        httpParams.put("start_time", startTime)
        httpParams.put("end_time", endTime)
        httpParams.put("page", pageIndex)
        httpParams.put("page_num", 20)
        httpParams.put("type", searchType)
        val url = OAConstants.searchApprovalByFilters
        mTaskStarter
                ?.setHttpWholeResponse(true)
                ?.startTask(url, httpParams, object : HttpCallBack<SynergyBean>() {
                    override fun previewCache(searchResult: SynergyBean?) {}
                    override fun success(searchResult: SynergyBean?) {
                        synergyBean?.postValue(searchResult)
                    }

                    override fun failed(
                        searchResult: SynergyBean?,
                        httpStatus: Int, code: Int,
                        info: String?, e: Throwable?
                    ) {
                        synergyBean?.postValue(null)
                    }
                })
    }

    /**
     * 获取所有待办分类
     */
    fun getWillDoCategoryList() {
        val httpParams = PostHttpParams()
        val url = OAConstants.requestWillDoCategoryList
        mTaskStarter
                ?.setHttpWholeResponse(true)
                ?.startTask(url, httpParams, object : HttpCallBack<ApprovalCategoryList>() {
                    override fun previewCache(approvalCates: ApprovalCategoryList?) {}
                    override fun success(approvalCates: ApprovalCategoryList?) {
                        categoryList?.postValue(approvalCates)
                    }

                    override fun failed(
                        approvalCates: ApprovalCategoryList?, httpStatus: Int, code: Int,
                        info: String?, e: Throwable?
                    ) {
                        // Shows the server's info text, falling back to the exception message;
                        // categoryList keeps its previous value.
                        ToastUtil.showToastShort(info ?: e?.message ?: "")
                    }
                })
    }

    /**
     * Blocks overlapping getApprovalsByFilter requests and is cleared in both the success and the
     * failure callback, so calls made while a page is loading are dropped, not queued.
     */
    private var isLoading: Boolean = false

    /**
     * 条件查询
     */
    fun getApprovalsByFilter(firstType: String?, secondType: String?, currentPage: Int) {
        if(isLoading) {
            return
        }
        isLoading = true
        val httpParams = PostHttpParams()
        httpParams.put("type", firstType)
        httpParams.put("p", currentPage)
        httpParams.put("approval_cate", secondType)
        val url = OAConstants.getApprovalList
        mTaskStarter
                ?.setHttpWholeResponse(true)
                ?.startTask(url, httpParams, object : HttpCallBack<SynergyEntity>() {
                    override fun previewCache(synergys: SynergyEntity?) {}
                    override fun success(synergys: SynergyEntity?) {
                        isLoading = false
                        // A null body on success posts nothing, while the failure path posts null.
                        if(synergys != null) {
                            synergyEntity?.postValue(synergys)
                        }
                    }

                    override fun failed(
                        synergys: SynergyEntity?, httpStatus: Int, code: Int,
                        info: String?, e: Throwable?
                    ) {
                        isLoading = false
                        synergyEntity?.postValue(null)
                    }
                })
    }

    /**
     * 配置审批列表
     */
    fun updateApprovalCateList(items: List<CategoryBean>) {
        // Joins each selected cate_id and its parent type_id into two parallel comma lists, so
        // that position i in one list pairs with position i in the other. For example, type 1 with
        // cates 5 and 6 plus type 2 with cate 9 gives cate_ids 5,6,9 and type_ids 1,1,2.
        if (items.isEmpty()) return
        val cate_ids = StringBuilder()
        val type_ids = StringBuilder()
        //选中的id字符拼接
        for (t: CategoryBean in items) {
            val typeId = t.type_id
            val cateData = t.type_data
            // Categories without items add nothing; if no category has any items, the method
            // returns before sending a request.
            if (cateData == null || cateData.isNullOrEmpty()) continue
            for (m: ItemBean in cateData) {
                cate_ids.append(m.cate_id).append(",")
                type_ids.append(typeId).append(",")
            }
        }
        //过滤空字符串
        if (TextUtils.isEmpty(cate_ids.toString())) return
        // Strips the trailing comma that the loop leaves after the last id.
        val realCate = if (cate_ids.endsWith(",")) {
            cate_ids.substring(0, cate_ids.lastIndexOf(","))
        } else {
            cate_ids.toString()
        }

        val realType = if (cate_ids.endsWith(",")) {
            type_ids.substring(0, type_ids.lastIndexOf(","))
        } else {
            type_ids.toString()
        }

        //请求接口
        val httpParams = PostHttpParams()
        httpParams.put("type_ids", realType)
        httpParams.put("cate_ids", realCate)
        val url = OAConstants.setUserApprovalCateList
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            url,
            httpParams,
            object : HttpCallBack<Result<Void>>() {
                override fun previewCache(resultData: Result<Void>?) {

                }

                override fun failed(
                    resultData: Result<Void>?, httpStatus: Int, code: Int, info: String?,
                    e: Throwable?
                ) {
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }

                // A successful save needs no state change here; only failures are reported, by
                // toast.
                override fun success(result: Result<Void>?) {
                }
            })
    }

    /**
     * 同意/拒绝
     */
    fun handleDeal(id: String, type: String) {
        val params = PostHttpParams()
        params.put("id", id)
        // The type parameter is always sent as pass, and the caller's type argument goes as
        // a_type.
        params.put("type", "pass")
        params.put("a_type", type)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.approvalDeal,
            params,
            object : HttpCallBack<BaseResponseBean>() {
                override fun previewCache(resultData: BaseResponseBean?) {
                }

                override fun failed(
                    resultData: BaseResponseBean?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    // Both callbacks return early when checkResponse rejects the code, so
                    // dealFinish is posted only for codes it accepts.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    super.failed(resultData, httpStatus, code, info, e)
                    dealFinish.postValue(false)
                }

                override fun success(resultData: BaseResponseBean?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    dealFinish.postValue(true)
                }
            }
        )
    }

    /**
     * Requests the counts for one category; a failure only shows a toast and leaves
     * approvalTypeCount unchanged.
     */
    fun getApprovalTypeCount(cateId:String) {
        val params = HttpParams()
        params.put("cate_id",cateId)
        mTaskStarter
            ?.setHttpWholeResponse(true)
            ?.startTask(
                OAConstants.getApprovalTypeCount, params,
                object : HttpCallBack<ApprovalTypeCount>() {
                    override fun previewCache(count: ApprovalTypeCount?) {}
                    override fun success(approvalCount: ApprovalTypeCount?) {
                        if (approvalCount != null) {
                            approvalTypeCount?.postValue(approvalCount)
                        }
                    }

                    override fun failed(
                        approvalCount: ApprovalTypeCount?, httpStatus: Int, code: Int,
                        info: String?, e: Throwable?
                    ) {
                        ToastUtil.showToastShort(info ?: e?.message ?: "")
                    }
                }
            )
    }
}
