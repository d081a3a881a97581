/*
 * Fetches a list of approvals and tracks which of them the user has selected. getApprovalList
 * loads the list, re-marks any item whose id is in lastSelectedIds by setting its flag and passing
 * it through onSelectChange, then publishes the list on sourceLiveData. Later selection changes
 * also go through onSelectChange into selectedDataList, which selectedLiveData exposes.
 * lastSelectedIds must be set before getApprovalList runs, and matched ids are removed from it as
 * the list is scanned.
 */
package com.rallerel.oa.coordination.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.synergy.model.RelationApprovalBean
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RelationApprovalViewModel : BaseViewModel() {
    val sourceLiveData = MutableLiveData<List<RelationApprovalBean?>?>()
    /**
     * Backing list for selectedLiveData: every post hands observers this same instance, so they
     * read its live contents rather than a snapshot.
     */
    private val selectedDataList = ArrayList<RelationApprovalBean>()
    val selectedLiveData =
        MutableLiveData<java.util.ArrayList<RelationApprovalBean>>(selectedDataList)
    /**
     * Ids to pre-select on the next load; after a load it holds only the ids that were not found
     * in the list.
     */
    var lastSelectedIds: java.util.ArrayList<String>? = null

    /**
     * The caller sets isSelected before calling; a set flag adds the item and a cleared flag
     * removes it, with removal matched by the bean's equality.
     */
    fun onSelectChange(item: RelationApprovalBean) {
        //更新选中的数据
        if (item.isSelected) {
            selectedDataList.add(item)
        } else {
            selectedDataList.remove(item)
        }
        // Uses postValue so this also works when called from the restore loop below.
        selectedLiveData.postValue(selectedDataList)
    }


    fun getApprovalList() {
        val httpParams = PostHttpParams()
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            OAConstants.relationApprovalList, httpParams, object :
                HttpCallBack<RelationApprovalResult?>() {
                override fun success(resultData: RelationApprovalResult?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            val list = resultData?.data?.approval_list?.list
                            if (list != null) {
                                // Example: lastSelectedIds ["a","b"] and items a, c, b: a is
                                // marked and added (ids left ["b"]), c is skipped, b is marked and
                                // added (ids left []), and the scan stops.
                                for (i in list) {
                                    // Ends the scan once every saved id has been matched, or
                                    // immediately when no ids were given, so later items are left
                                    // as the server sent them.
                                    if (lastSelectedIds.isNullOrEmpty()) break
                                    if (lastSelectedIds?.contains(i.id) == true) {
                                        i.isSelected = true
                                        onSelectChange(i)
                                        lastSelectedIds?.remove(i.id)
                                    }
                                }
                                sourceLiveData.postValue(list)
                            } else {
                                // A response without a list posts null here, while failed posts an
                                // empty list, so observers can tell the two cases apart.
                                sourceLiveData.postValue(null)
                            }
                        }
                    }
                }

                override fun failed(
                    resultData: RelationApprovalResult?,
                    httpStatus: Int,
                    code: Int,
                    info: String,
                    throwable: Throwable?
                ) {
                    // When checkResponse rejects the code, nothing is posted and the base failure
                    // handling is skipped.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                    super.failed(resultData, httpStatus, code, info, throwable)
                    sourceLiveData.postValue(arrayListOf())
                }

                override fun previewCache(resultData: RelationApprovalResult?) {

                }
            })
    }
    /**
     * Nested classes follow the response shape data.approval_list.list that success reads.
     */
    class RelationApprovalResult:BaseResponseBean(){
        var data:RelationApprovalData?=null
    }
    class RelationApprovalData{
        var approval_list:RelationApprovalPage?=null
    }
    class RelationApprovalPage{
        var list:List<RelationApprovalBean>?=null
    }
}
