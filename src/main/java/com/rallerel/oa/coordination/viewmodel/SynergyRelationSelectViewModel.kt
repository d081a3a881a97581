/*
 * Loads the items that can be linked as relations from a URL the caller chooses and publishes them
 * in relationItemList. Success posts a copy of the server list, or null when that list is empty or
 * absent. A failure that passes the response check also posts null and shows the server text.
 */
package com.rallerel.oa.coordination.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.view.RelationSelectListModel
import com.rallerel.oa.coordination.view.SynergyRelationSelectModel
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class SynergyRelationSelectViewModel : BaseViewModel() {

    /**
     * Null means there is nothing to show; the code never posts an empty list.
     */
    val relationItemList: MutableLiveData<MutableList<RelationSelectListModel>> by lazy { MutableLiveData<MutableList<RelationSelectListModel>>() }

    fun getRelationItemList(url: String?) {
        // This early return means url!! below cannot throw for a null url.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val params = PostHttpParams()
        // Every call sends type "all"; only the URL differs between calls.
        params.put("type", "all")
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(
            url!!,
            params,
            object : HttpCallBack<SynergyRelationSelectModel?>() {
                override fun success(model: SynergyRelationSelectModel?) {
                    if (!OaCommonResponseHelper.checkResponse(model?.code)) {
                        return
                    }
                    // An empty or missing list becomes null, so observers have a single no-data
                    // case.
                    if (model?.data?.list.isNullOrEmpty()) {
                        relationItemList.postValue(null)
                    } else {
                        // toMutableList builds a new list, so observers get their own mutable copy
                        // instead of the model's list.
                        relationItemList.postValue(model?.data?.list?.toMutableList())
                    }
                }

                override fun previewCache(templates: SynergyRelationSelectModel?) {
                }

                override fun failed(
                    templates: SynergyRelationSelectModel?, httpStatus: Int, code: Int,
                    info: String?, e: Throwable?
                ) {
                    if (!OaCommonResponseHelper.checkResponse(templates?.code)) {
                        return
                    }
                    // When the failure passes the response check, the list is cleared to null
                    // before the toast.
                    relationItemList.postValue(null)
                    ToastUtil.showToastShort(info ?: e?.message ?: "")
                }
            })
    }
}
