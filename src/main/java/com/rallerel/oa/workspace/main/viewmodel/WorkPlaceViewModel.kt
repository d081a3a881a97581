/*
 * Loads and saves the user's workbench app list over HTTP for a workplace screen and publishes the
 * outcomes through LiveData. getList sends device, token and push-client headers and posts the
 * returned groups to appList. setList submits the chosen app and category ids and posts true to
 * setSuccess. Both requests go through the inherited mTaskStarter with whole-response mode on, and
 * both stop early when OaCommonResponseHelper rejects the response code. The section lists and the
 * edit-mode flag are plain state kept for the screen between calls.
 */
package com.rallerel.oa.workspace.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.imgo.entity.JsonEntity
import com.rallerel.oa.OaApplication
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.workspace.WorkbenchAppListBean
import com.rallerel.oa.workspace.main.entity.AppSection
import com.igexin.sdk.PushManager
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams
import java.util.LinkedList

class WorkPlaceViewModel : BaseViewModel() {
    /**
     * The host is read once when the view model is built, so a later host change does not reach
     * these URLs.
     */
    private val urlWorkBenchList = ServerHostUtil.getHost() + "/api/system/getWorkbenchAppList"
    private val urlSetWorkBenchList = ServerHostUtil.getHost() + "/api/system/setUserWorkbenchAppList"
    val appList = MutableLiveData<List<WorkbenchAppListBean.DataBean>>()
    val setSuccess = MutableLiveData<Boolean>()
    val commonSections = LinkedList<AppSection>()
    val moreSections = LinkedList<AppSection>()

    //是否在编辑状态
    private var isEditMode: Boolean? = false
    val types = LinkedList<WorkbenchAppListBean.DataBean>()
    /**
     * Returns the nullable flag. It starts as false, but setEditMode can store null.
     */
    fun isEditMode() = isEditMode

    fun setEditMode(isEditMode: Boolean?) {
        this.isEditMode = isEditMode
    }

    //请求列表
    public fun getList() {
        val params = HttpParams()
        // Values missing from MMKV are sent as empty strings rather than being left out.
        params.put("brand", DeviceInfoUtil.getModel(), HttpParams.Type.HEADER)
        params.put("oatoken", MMKVUtil.getString("oatoken", ""), HttpParams.Type.HEADER)
        params.put("cid", PushManager.getInstance().getClientid(OaApplication.context), HttpParams.Type.HEADER)
        params.put("uid", MMKVUtil.getString("useruid", ""), HttpParams.Type.HEADER)
        params.put("deviceid", DeviceInfoUtil.getDeviceId(AppUtils.getContext()), HttpParams.Type.HEADER)
        params.put("ostype", "1", HttpParams.Type.HEADER)
        params.put("version", AppUtils.getVersionName(), HttpParams.Type.HEADER)

        // If mTaskStarter is null, the safe calls skip the request entirely and no callback runs,
        // so appList keeps its previous value.
        mTaskStarter?.setHttpWholeResponse(true)
                ?.startTask(urlWorkBenchList,params,object : HttpCallBack<WorkbenchAppListBean>() {
                    override fun success(resultData: WorkbenchAppListBean?) {
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                        // Only a non-null data list is posted, so observers never get null from
                        // this path. postValue lets the callback run off the main thread.
                        if ((resultData?.data ?: null) != null) {
                            appList.postValue(resultData?.data)

                        }
                    }

                    override fun failed(resultData: WorkbenchAppListBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                        // super.failed runs only when the code passes checkResponse.
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                        super.failed(resultData, httpStatus, code, info, e)
                    }

                    // Cached data is ignored, and only the live response updates appList.
                    override fun previewCache(resultData: WorkbenchAppListBean?) {

                    }
                })
    }

    //提交更改后的列表
    fun setList(workbench_app_ids: String, app_cate_ids: String) {

        val params = HttpParams()
        // Unlike the values in getList, these params are put without an HttpParams.Type.HEADER
        // argument.
        params.put("workbench_app_ids", workbench_app_ids)
        params.put("app_cate_ids", app_cate_ids)
        mTaskStarter?.setHttpWholeResponse(true)
                ?.startTask(urlSetWorkBenchList,params, object : HttpCallBack<JsonEntity>() {
                    override fun success(resultData: JsonEntity?) {
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                        setSuccess.postValue(true)
                    }

                    override fun failed(resultData: JsonEntity?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                        if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return
                        super.failed(resultData, httpStatus, code, info, e)
                        // The toast comes after the default failure handling and shows info as
                        // given, which may be null.
                        ToastUtil.showToastShort(info)
                    }

                    override fun previewCache(resultData: JsonEntity?) {
                    }
                })
    }
}
