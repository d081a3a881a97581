/*
 * Fetches template lists from three endpoints (by type, by category id, by title) and publishes
 * every successful result into the one shared templates LiveData. Each method builds a
 * PostHttpParams with a single key, starts the request through mTaskStarter with whole-response
 * mode on, and handles the outcome in an anonymous HttpCallBack. Because all three write the same
 * LiveData, an observer sees whichever request succeeded last, whatever order they were started
 * in. When mTaskStarter is null, the safe-call chain skips the request and no callback ever runs.
 */
package com.rallerel.oa.coordination.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.entity.TemplateList
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class TemplateViewModel : BaseViewModel() {

    /**
     * Created on first access. Results are set with postValue, so callbacks on any thread can
     * update it.
     */
    val templates : MutableLiveData<TemplateList> by lazy {
        MutableLiveData<TemplateList>()
    }

    fun getTempList(type: Int) {
        val params = PostHttpParams()
        params.put("type", type)
        OAConstants.requestTemplate.run {
            // Inside run, this is the request constant, and it is passed to startTask as the task
            // to execute.
            mTaskStarter?.setHttpWholeResponse(true)?.startTask(this, params, object : HttpCallBack<TemplateList>() {

                // Cached preview data is ignored, so only the network result reaches templates.
                override fun previewCache(previewData: TemplateList?) {
                }

                override fun success(data: TemplateList?) {
                    // A null body on success posts nothing, so the previously shown list stays in
                    // place.
                    data?.run {
                        templates.postValue(this)
                    }
                }

                override fun failed(
                    data: TemplateList?,
                    httpStatus: Int,
                    status: Int,
                    message: String?,
                    throwable: Throwable?
                ) {
                    // The toast text falls back from the server message, to the throwable's
                    // message, to an empty string.
                    ToastUtil.showToastShort(message ?: throwable?.message ?: "")
                }
            })
        }
    }

    fun getTemplatesByCategory(cateId: String?) {
        val params = PostHttpParams()
        // A null category id is still sent, as an empty string, rather than being left out.
        params.put("cate_id", cateId ?: "")
        OAConstants.requestTemplatesByCategory.run {
            mTaskStarter?.setHttpWholeResponse(true)?.startTask(this, params, object: HttpCallBack<TemplateList>() {

                override fun previewCache(previewData: TemplateList?) {
                }

                override fun success(data: TemplateList?) {
                    data?.run {
                        templates.postValue(this)
                    }
                }

                override fun failed(
                    data: TemplateList?,
                    httpStatus: Int,
                    status: Int,
                    message: String?,
                    throwable: Throwable?
                ) {
                    ToastUtil.showToastShort(message ?: throwable?.message ?: "")
                }
            })
        }
    }

    fun getTemplatesByTitle(title: String) {
        val params = PostHttpParams()
        // The title is sent unchanged, so an empty string is passed through as is.
        params.put("title", title)
        OAConstants.requestTemplatesByTitle.run {
            mTaskStarter?.setHttpWholeResponse(true)?.startTask(this, params, object: HttpCallBack<TemplateList>() {

                override fun previewCache(previewData: TemplateList?) {
                }

                override fun success(data: TemplateList?) {
                    data?.run {
                        templates.postValue(this)
                    }
                }

                override fun failed(
                    data: TemplateList?,
                    httpStatus: Int,
                    status: Int,
                    message: String?,
                    throwable: Throwable?
                ) {
                    ToastUtil.showToastShort(message ?: throwable?.message ?: "")
                }
            })
        }
    }
}
