/*
 * Builds approval-form submissions and single-item updates and sends them to the server, reporting
 * results through three LiveData fields and an event bus. approvalCreate flattens the Intent
 * extras and the template items into a form map, then turns each table row into its own map, and
 * posts everything in one request through createTablePostCall. A missing required value stops the
 * flow before any request is made. itemSubmitOnline sends one edited item, or all table rows
 * merged per column, through the base class's task starter, and postSubmit posts the refreshed
 * items to onlineSubmit. uploadFile sends each file as its own multipart request on the shared
 * OkHttp client, and each success reaches listeners as a SynergyItemPhotoAndFileEvent.
 */
package com.rallerel.oa.coordination.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.synergy.SynergyFileHelper
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.event.SynergyItemCalculateEvent
import com.rallerel.oa.coordination.synergy.model.SynergyItemRefreshModel
import com.rallerel.oa.coordination.synergy.model.SynergySubmitModel
import com.rallerel.oa.coordination.synergy.model.SynergyFileUploadModel
import com.rallerel.oa.coordination.synergy.event.SynergyItemPhotoAndFileEvent
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.coordination.synergy.model.SynergyTableItemModel
import com.rallerel.oa.coordination.synergy.model.UpLoadFileBean
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.MultiParts
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

class SynergyItemViewModel : BaseViewModel() {
    /**
     * Receives the parsed reply of createTablePostCall, but only when its code is 0.
     */
    val sendLiveData: MutableLiveData<SynergySubmitModel> by lazy {
        MutableLiveData<SynergySubmitModel>()
    }
    /**
     * Receives user-facing messages from required-field checks in the HashMap path, network
     * failures, non-200 replies, non-zero reply codes and failed uploads. Values are posted from
     * OkHttp threads, so observers run later on the main thread.
     */
    val submitErrorLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Receives one SynergyItemRefreshModel per successful postSubmit. It carries the delete and
     * calculate flags, so observers can tell what kind of edit caused it.
     */
    val onlineSubmit: MutableLiveData<SynergyItemRefreshModel> by lazy {
        MutableLiveData<SynergyItemRefreshModel>()
    }

    /**
     * Shared by createTablePostCall and upload. The 100-second timeouts apply to every connect,
     * read and write on it.
     */
    private val client by lazy {
        OkHttpClient.Builder()
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .connectTimeout(100, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Any extra missing from the Intent is sent as an empty string, not left out. Template items
     * are checked and added first, and table rows only after that, so a missing required value in
     * either stops the request.
     */
    fun approvalCreate(intent: Intent, synergyItems: List<SynergyTemplateItemModel>?, tableList: List<SynergyTableItemModel>? = null) {
        val postHttpParams = LinkedHashMap<String, String>()
        //模板ID
        postHttpParams["template_id"] = intent.getStringExtra("template_id") ?: ""
        postHttpParams["title"] = intent.getStringExtra("title") ?: ""
        postHttpParams["attachment"] = intent.getStringExtra("attachment") ?: ""
        postHttpParams["state"] = intent.getStringExtra("state") ?: ""
        postHttpParams["depart_id"] = intent.getStringExtra("depart_id") ?: ""
        postHttpParams["new_note"] = intent.getStringExtra("new_note") ?: ""
        postHttpParams["approval_id"] = intent.getStringExtra("approval_id") ?: ""
        if (appendItemParams(postHttpParams, synergyItems)) {
            // A table row failing its required check stops the submit too.
            val addTableList = appendAddTableData(tableList) ?: return
            createTablePostCall(OAConstants.approvalCreate, postHttpParams, addTableList)
        }
    }

    /**
     * Every entry of params and of each row map goes into one url-encoded body.
     * FormBody.Builder.add appends rather than replaces, so the same row key from different rows
     * is sent several times, once per row. The reply is handled on OkHttp's thread, which is why
     * results go out through postValue.
     */
    fun createTablePostCall(url: String, params: Map<String, String>, addTableList: List<LinkedHashMap<String, String>>) {
        val formBodyBuilder = FormBody.Builder()
        if (params.isNotEmpty()) {
            for (k in params) {
                formBodyBuilder.add(k.key, k.value)
            }
        }
        if (addTableList.isNotEmpty()) {
            for (addTableMap in addTableList) {
                for (item in addTableMap) {
                    formBodyBuilder.add(item.key, item.value)
                }
            }
        }
        val body: RequestBody = formBodyBuilder.build()
        // 2.创建一个请求
        val request: Request = Request.Builder()
                .url(url)
                .addHeader("oatoken", MMKVUtil.getString("oatoken", ""))
                .addHeader("version", AppUtils.getVersionName())
                .addHeader("ostype", "1")
                .post(body)
                .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                submitErrorLiveData.postValue(e.message ?: "提交失败")
            }

            override fun onResponse(call: Call, response: Response) {
                // Only HTTP 200 is parsed. Any other status code closes the response and posts
                // a submit error.
                if (response.code == 200) {
                    try {
                        // string() reads the body and closes it, so only the non-200 branch needs
                        // an explicit close.
                        val result = response.body?.string()
                        val responseMode = Gson().fromJson(result, SynergySubmitModel::class.java)
                        // When checkResponse rejects the code, the method returns without posting
                        // to either LiveData.
                        if (!OaCommonResponseHelper.checkResponse(responseMode?.code)) {
                            return
                        }
                        if (responseMode != null && responseMode.code == 0) {
                            sendLiveData.postValue(responseMode)
                        } else {
                            submitErrorLiveData.postValue(responseMode!!.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        submitErrorLiveData.postValue(e.message ?: "提交失败")
                    }

                } else {
                    response.close()
                    submitErrorLiveData.postValue("提交失败")
                }
            }

        })
    }

    /**
     * Stops at the first row that fails the required check. Failures in this MultiParts path are
     * shown as a toast, not posted to submitErrorLiveData. A null or empty list returns true.
     */
    private fun appendAddTableData(postHttpParams: MultiParts, tableList: List<List<SynergyTemplateItemModel>>?): Boolean {
        //表格相关数据
        tableList?.apply {
            if (isNotEmpty()) {
                for (tab in tableList) {
                    if (!appendItemParams(postHttpParams, tab, true)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Only entries named "table" become rows, and each row gets its own map so that identical keys
     * from different rows are kept apart. A null or empty list gives an empty list, not null, so
     * the submit still goes ahead.
     */
    private fun appendAddTableData(tableList: List<SynergyTableItemModel>?): List<LinkedHashMap<String, String>>? {
        val list = arrayListOf<LinkedHashMap<String, String>>()
        if (!tableList.isNullOrEmpty()) {
            for (tableItem in tableList) {
                if (tableItem.name == "table") {
                    val params = LinkedHashMap<String, String>()
                    if (appendItemParams(params, tableItem.children, true)) {
                        list.add(params)
                    } else {
                        // Stops at the first row that fails the required check and returns null.
                        // The error has already been posted to submitErrorLiveData.
                        return null
                    }
                }
            }
        }
        return list
    }

    /**
     * Items are written in order, so a required failure leaves the items before it already in the
     * map. Keys are built like this: for table rows, tableName "t1" and name "amount" give
     * "t1[children][amount][]". A checkbox named "tags" gives "tags[]". Other items use the plain
     * name, and a null name becomes "". A later item with the same key overwrites the earlier one.
     * A null item list returns true.
     */
    private fun appendItemParams(postHttpParams: HashMap<String, String>, synergyItems: List<SynergyTemplateItemModel>?, isTabBean: Boolean = false): Boolean {
        synergyItems?.apply {
            for (item in this) {
                if (item.is_required == "1") {
                    if (TextUtils.isEmpty(item.value?.toString())) {
                        submitErrorLiveData.postValue("${item.title} 不能为空")
                        return false
                    }
                }
                if (isTabBean) {
                    val key = String.format(item.tableName + "[children][%s][]", item.name)
                    postHttpParams[key] = item.value?.toString() ?: ""
                } else if (item.f_type == "checkbox") { //复选框
                    postHttpParams[item.name + "[]"] = item.value?.toString() ?: ""
                } else {
                    postHttpParams[item.name ?: ""] = item.value?.toString() ?: ""
                }
            }
        }
        return true
    }

    /**
     * Same key rules as the HashMap overload, except that radio items also get the "[]" suffix
     * here. A required failure shows a toast instead of posting to submitErrorLiveData.
     */
    private fun appendItemParams(postHttpParams: MultiParts, synergyItems: List<SynergyTemplateItemModel>?, isTabBean: Boolean = false): Boolean {
        synergyItems?.apply {
            for (item in this) {
                if (item.is_required == "1") {
                    if (TextUtils.isEmpty(item.value?.toString())) {
                        ToastUtil.showToastShort("${item.title} 不能为空")
                        return false
                    }
                }
                if (isTabBean) {
                    val key = String.format(item.tableName + "[children][%s][]", item.name)
                    postHttpParams.put(key, item.value?.toString() ?: "")
                } else if (item.f_type == "radio" || item.f_type == "checkbox") { //单选框、复选框
                    postHttpParams.put(item.name + "[]", item.value?.toString() ?: "")
                } else {
                    postHttpParams.put(item.name ?: "", item.value?.toString() ?: "")
                }
            }
        }
        return true
    }

    fun handleCalculateControl(event: SynergyItemCalculateEvent, items: MutableList<SynergyTemplateItemModel>?) {
        // The calculated sibling gets the formula result (number edits) or the day count (date
        // range edits) over the form's items. An empty result leaves it untouched.
        val child = event.child ?: return
        val calculateModel = child.mItemModel ?: return
        // Any f_type other than "number", including a null itemModel, is treated as a date-range
        // edit.
        val result = if (event.itemModel?.f_type == "number") SynergyItemHelper.handleNumberCalculate(calculateModel, items)
            else SynergyItemHelper.handleDateCalculate(calculateModel, items)
        if (TextUtils.isEmpty(result)) {
            return
        }
        // The value is set before refreshData, so the component redraws from a model that already
        // holds the result.
        child.onChangeValue(result)
        child.refreshData(calculateModel)
    }


    /**
     * valueMap carries the calculate and delete flags through to postSubmit's callback. A null
     * isDelete counts as false.
     */
    fun itemSubmitOnline(isDelete: Boolean? = false, tmpApprovalId: String?, aType: String = "0", itemModel: SynergyTemplateItemModel?, tableList: List<SynergyTableItemModel>? = null) {
        val valueMap = HashMap<String, Boolean>()
        valueMap["is_calculate"] = itemModel?.is_calculate == "1"
        valueMap["is_delete"] = isDelete ?: false
        if (itemModel?.f_type == "table") {
            val params = PostHttpParams()
            params.put("id", tmpApprovalId)
            params.put("name", itemModel.name)
            params.put("a_type", aType)
            params.put("f_type", itemModel.f_type)
            // All rows are collapsed into one record per column and sent as a JSON array under
            // "value". If no row has children, "value" is left out.
            val records = mergeTableList(tableList)
            if (records.isNotEmpty()) {
                params.put("value", Gson().toJson(records))
            }
            postSubmit(params, valueMap)
        } else {
            val filePaths: ArrayList<*>?
            val futureItemTab: String?
            if (itemModel?.f_type == "upload_file" || itemModel?.f_type == "upload_img") {
                filePaths = itemModel.attachment_list
                futureItemTab = itemModel.delFileItemId
            } else {
                filePaths = null
                futureItemTab = null
            }
            val params = PostHttpParams()
            params.put("id", tmpApprovalId)
            params.put("name", itemModel?.name)
            params.put("a_type", aType)
            params.put("f_type", itemModel?.f_type)
            params.put("value", itemModel?.value?.toString() ?: "")
            postSubmit(params, valueMap, filePaths, futureItemTab)
        }
    }

    // 按列名合并表格各行的值，多个值以分号分隔
    private fun mergeTableList(tableList: List<SynergyTableItemModel>?): List<SynergyTableItemModel> {
        // Keyed by column name in first-seen order. For example, rows {a:"1", b:"2"} and {a:"3",
        // b:null} give a = "1;3" and b = "2;". A null value counts as an empty string.
        val map = LinkedHashMap<String?, SynergyTableItemModel>()
        tableList?.apply {
            for (item in this) {
                if (item.children == null) {
                    continue
                }
                for (tabItem in item.children!!) {
                    val key = tabItem.name
                    val value = tabItem.value?.toString() ?: ""
                    if (map.containsKey(key)) {
                        val model = map[key]
                        model?.apply {
                            this.value = "${model.value};${value}"
                            map[key] = model
                        }
                    } else {
                        map[key] = SynergyTableItemModel(key, value)
                    }
                }
            }
        }
        val records = ArrayList<SynergyTableItemModel>()
        for (obj in map) {
            records.add(obj.value)
        }
        return records
    }

    private fun postSubmit(params: PostHttpParams, valueMap: HashMap<String, Boolean>, filePaths: ArrayList<*>? = null, delFileItem: String? = null) {
        val url = OAConstants.updateItemInfo
        // When mTaskStarter is null, no request is sent and nothing is posted. Only success is
        // handled here.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, params, object : HttpCallBack<String>() {
            override fun success(result: String?) {
                if (valueMap["is_delete"] == true) {
                    // This removes the entry from the list passed in, which for upload items is
                    // itemModel.attachment_list itself, before observers are notified.
                    deleteFileId(filePaths, delFileItem)
                }
                // The reply's data carries the approval's items as the server recalculated them.
                val reply = try { Gson().fromJson(result, SynergyItemRefreshModel::class.java) } catch (e: Exception) { null }
                onlineSubmit.postValue(SynergyItemRefreshModel(reply?.code ?: 0, reply?.msg ?: "", reply?.items ?: emptyList(),
                    valueMap["is_delete"] == true, valueMap["is_calculate"] == true))
            }
        })
    }

    // 从附件列表中移除 id 与 delFileItemId 相同的第一项
    private fun deleteFileId(attachmentList: ArrayList<*>?, delFileItemId: String?) {
        // The first entry whose "id", compared as a string, equals delFileItemId is removed in
        // place through the iterator. Entries that are not maps are skipped. A null delFileItemId
        // removes nothing.
        if (attachmentList.isNullOrEmpty()) {
            return
        }
        val iterator = attachmentList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item !is Map<*, *>) {
                continue
            }
            val id = item["id"]?.toString()
            if (delFileItemId != null && TextUtils.equals(id, delFileItemId)) {
                iterator.remove()
                break
            }
        }
    }

    // 上传文件
    private fun upload(url: String, params: HashMap<String, String>, file: File) {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if (params.isNotEmpty()) {
            for (k in params) {
                builder.addFormDataPart(k.key, k.value)
            }
        }
        // The split file info is used with index 0 as the part's file name and index 1 as its
        // media type. With fewer than two parts, the request is sent with no file part at all.
        val infos = SynergyFileHelper.getFileInfo(file)
        val filePath = SynergyItemHelper.splitValues(infos) ?: arrayListOf()
        //添加文件 参数为 (key,value,requestBody)
        if (filePath.isNotEmpty() && filePath.size > 1) {
            // toMediaTypeOrNull returns null for a type it cannot parse, and the file is then sent
            // with no content type.
            val body: RequestBody = file.asRequestBody(filePath[1].toMediaTypeOrNull())
            builder.addFormDataPart("file", filePath[0], body)
        }
        val body = builder.build()
        val request: Request = Request.Builder()
                .url(url)
                .addHeader("ostype", "1")
                .addHeader("version", AppUtils.getVersionName())
                .addHeader("oatoken", MMKVUtil.getString("oatoken", ""))
                .post(body)
                .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                submitErrorLiveData.postValue("${file.name} 文件上传失败，请检查网络是否正常")
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                // Any non-2xx status counts as a network failure. The response is closed here
                // because its body is never read.
                if (!response.isSuccessful) {
                    submitErrorLiveData.postValue("${file.name} 文件上传失败，请检查网络是否正常")
                    response.close()
                    return
                }
                // A body that fails to parse becomes null. checkResponse then decides whether
                // anything is reported.
                val resp = try { Gson().fromJson(body?.string(), SynergyFileUploadModel::class.java) } catch (e: Exception) { null }
                if (OaCommonResponseHelper.checkResponse(resp?.code)) {
                    if (resp != null && resp.code == 0) {
                        // The uploaded attachment goes to the component or page that asked for it.
                        resp.data?.localPath = file.path
                        LiveEventBus.get(SynergyItemPhotoAndFileEvent::class.java).post(SynergyItemPhotoAndFileEvent(resp.data))
                    } else {
                        submitErrorLiveData.postValue(resp?.msg ?: "文件上传失败")
                    }
                }
            }
        })
    }

    // 上传文件
    fun uploadFile(files: List<UpLoadFileBean>) {
        // upload only enqueues its request, so this loop ends right away, and the responses arrive
        // later on OkHttp threads. The params map is empty, so each request holds only the file
        // part.
        viewModelScope.launch(Dispatchers.IO) {
            for(bean in files){
                // Skips entries with no path.
                if(TextUtils.isEmpty(bean.localPath)){
                    continue
                }
                val file = File(bean.localPath)
                val map: HashMap<String, String> = hashMapOf()
                // Each file is a separate request. Every successful upload posts its own
                // SynergyItemPhotoAndFileEvent, in whatever order the responses arrive.
                upload(OAConstants.uploadFile, map, file)
            }
        }
    }

}
