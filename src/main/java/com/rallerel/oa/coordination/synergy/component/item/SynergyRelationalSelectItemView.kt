/*
 * A form field that shows linked records picked for one template item and stores their ids as one
 * comma-joined value through onChangeValue. What a tap does depends on the item's f_type: the add
 * layout opens a picker screen or a web page, and a row opens a detail screen or a web page. Picks
 * come back in two ways: onActivityResult routes the two request codes to handleSelectApproval or
 * handleRelationSelect, and a LiveEventBus WebViewDataEvent delivers JSON for "webview_data"
 * items. bindData and refreshData rebuild the rows from the model's approval_list. The web
 * observer is added in init only for an AppCompatActivity context and removed on detach.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.ThirdWebViewActivity
import com.rallerel.oa.base.event.WebViewDataEvent
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.RelationApprovalListActivity
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.SynergyRelationSelectListActivity
import com.rallerel.oa.coordination.synergy.adapter.SynergyItemApprovalAdapter
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.model.RelationApprovalBean
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.view.RelationSelectListModel
import com.tencent.bugly.crashreport.CrashReport

class SynergyRelationalSelectItemView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr :Int = 0
) :BaseSynergyComponent(context,attributeSet,defStyleAttr){

    companion object {
        /**
         * onActivityResult acts only on these two request codes and ignores any other.
         */
        const val APPROVAL_CODE = 1003
        const val RELATION_SELECT_CODE = 1004
    }
    private var recyclerView:RecyclerView? = null
    /**
     * The current selection of a "webview_data" item, sent back to the web page as existing ids;
     * only the web observer and handleData for that type fill it, and deleted rows are removed
     * from it by identity.
     */
    private var invoices : ArrayList<RelationSelectListModel> = ArrayList()
    private val mAdapter : SynergyItemApprovalAdapter by lazy {
        SynergyItemApprovalAdapter()
    }

    /**
     * 接收webview页回传的数据
     */
    private val mWebViewObserver = Observer<WebViewDataEvent>{
        // Every instance that registered gets every event, so this check leaves all items except
        // "webview_data" unchanged.
        if (mItemModel?.f_type == "webview_data") {
            try {
                it?.json?.apply {
                    val type = object : TypeToken<List<RelationSelectListModel?>?>() {}.type
                    val parsed: ArrayList<RelationSelectListModel>? = Gson().fromJson(this,type)
                    // A null or empty parse keeps the previous list and skips onChangeValue, so an
                    // empty reply never clears the field.
                    if (parsed.isNullOrEmpty()) return@Observer
                    invoices = parsed
                }
                if (invoices.isEmpty()) return@Observer
                mAdapter.setList(invoices)
                recyclerView?.visibility = View.VISIBLE
                // Ids "a" and "b" give "a,b"; a null first id adds "" and is skipped by the next
                // isEmpty check, while a later null id is written as "null".
                var value = ""
                invoices.forEach { model->
                    value = if (TextUtils.isEmpty(value)) {
                        model.id ?: ""
                    } else {
                        "$value,${model.id}"
                    }
                    // Rows with no title fall back to their name.
                    if (TextUtils.isEmpty(model.title)) {
                        model.title = model.name
                    }
                }
                onChangeValue(value)
            }catch (e : Exception){
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
    }

    init {
        // The layout has to be inflated before initViews, whose findViewById calls look up views
        // in it.
        View.inflate(context,R.layout.layout_process_approval_item,this)
        initViews()
        if (context is AppCompatActivity){
            // The activity is the lifecycle owner, so delivery follows its lifecycle; other
            // contexts never receive web data.
            LiveEventBus.get(WebViewDataEvent::class.java).observe(context,mWebViewObserver)
        }
    }

    override fun initViews() {
        super.initViews()
        // The add layout opens the picker chosen by clickSelect for the current f_type.
        addLayout?.onItemClick{
            clickSelect(mItemModel?.f_type)
        }
        initRecyclerView()
    }
    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
            it.itemAnimator = null
        }
        mAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                MgSafeLoadHelper.safeLoad {
                    onItemClick(view, position)
                }
            }
            addChildClickViewIds(R.id.iv_delete)
            setOnItemChildClickListener { adapter, view, position ->
                try {
                    // The row leaves the adapter first, so deleteId builds the value from the rows
                    // left; for "webview_data" it also leaves invoices, and otherwise removeAll
                    // finds nothing.
                    val model = data.removeAt(position)
                    notifyItemRemoved(position)
                    invoices.removeAll { it === model }
                    onChangeValue(deleteId(model.id),true)
                }catch (e : Exception){
                    e.printStackTrace()
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    /**
     * Returns the ids of the rows that remain, joined by commas. Rows "a" and "c" give "a,c",
     * and no rows give "".
     */
    private fun deleteId(delItemId : String?) : String{
        var delId : String? = ""
        // Reads the adapter rows, so the deleted row is already gone from the result.
        mAdapter.data.forEach {
            delId = if (TextUtils.isEmpty(delId)){
                it.id ?: ""
            }else {
                "$delId,${it.id}"
            }
        }
        return delId ?: ""

    }

    /**
     * 点击item
     */
    private fun onItemClick(v : View,position : Int){
        // Guards against a position that no longer exists after a row was removed.
        if (position >= mAdapter.data.size){
            return
        }
        val bean = mAdapter.data[position]
        when(mItemModel?.f_type){
            "select_approval"->{
                // For a_type "3" the row's own URL opens in the web screen; any other row opens
                // the detail screen with contentType 0.
                if (bean.a_type == "3"){
                    val intent = Intent(context,ThirdWebViewActivity::class.java)
                    intent.putExtra("url",bean.android_url)
                    intent.putExtra("isShowTitleBar",false)
                    intent.putExtra("isVertical",true)
                    ActivityUtil.startActivitySafely(context,intent)
                }else {
                    val bundle = Bundle()
                    bundle.putString("id", bean.id)
                    bundle.putString("a_type", bean.a_type?.toString())
                    bundle.putInt("contentType", 0)
                    bundle.putString("ptype", "${bean.ptype}")
                    // Uses "0" when the hosting intent has no nid.
                    bundle.putString("nid", mIntent?.getStringExtra("nid") ?: "0")
                    SynergyDetailActivity.startSynergyDetailActivity(context, bundle)
                }
            }
            "select_item"->{
                val bundle = Bundle()
                bundle.putString("id", bean.id)
                bundle.putString("a_type", bean.a_type?.toString() ?: bean.a_type)
                // 5 matches what contentType() returns for "select_item".
                bundle.putInt("contentType", 5)
                bundle.putString("ptype", "${bean.ptype}")
                bundle.putString("nid", mIntent?.getStringExtra("nid") ?: "0")
                SynergyDetailActivity.startSynergyDetailActivity(context, bundle)
            }
            "webview_data"->{
                // An editable item reopens its configured page with all current ids; otherwise the
                // row's own URL opens with just that row's id.
                if (mItemModel?.isEditApproval == true){
                    toWebViewActivity(mItemModel?.android_url,
                            if (invoices.isNotEmpty()) SynergyItemHelper.listToString(invoices) else "")
                }else{
                    toWebViewActivity(bean.android_url,bean.id)
                }
            }
        }
    }
    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        handleData(itemModel)
    }
    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
        mItemModel?.value = itemModel.value

    }
    private fun handleData(itemModel: SynergyTemplateItemModel) {
        setAddLayoutVisibility(itemModel)
        // The list is hidden first and shown again only when approval_list has entries; otherwise
        // the placeholder text is set.
        recyclerView?.visibility = View.GONE
        if (itemModel.approval_list.isNullOrEmpty()){
            //没有值,展示占位
            setItemContent(itemModel.value_name,itemModel.placeholder)
        }else{
            mAdapter.isEdit = itemModel.isEditApproval
            val invoiceLists = mutableListOf<RelationSelectListModel>()
            itemModel.approval_list?.forEach {
                // Entries that are not maps are skipped; the key "approval_title" fills title.
                val dataMap = it as? Map<*,*>
                if (dataMap != null) {
                    invoiceLists.add(RelationSelectListModel().apply {
                        title = dataMap["approval_title"]?.toString()
                        id = dataMap["id"]?.toString()
                        android_url = dataMap["android_url"]?.toString()
                        a_type = dataMap["a_type"]?.toString()
                        ptype = dataMap["ptype"]?.toString()
                    })
                }
            }
            // Only "webview_data" keeps invoices in step, because the other types read the
            // selection straight from the adapter.
            if (itemModel.f_type == "webview_data"){
                invoices.clear()
                invoices.addAll(invoiceLists)
            }
            mAdapter.setList(invoiceLists)
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun clickSelect(f_type: String?) {
        // An f_type not listed here does nothing on tap.
        when(f_type){
            "select_approval" -> {
                toApprovalActivity()
            }
            "select_actor","select_data","select_contract","select_counter","select_item"->{
                toItemSelectActivity()
            }
            "webview_data"->{
                toWebViewActivity(mItemModel?.android_url,
                    if (invoices.isNotEmpty()) SynergyItemHelper.listToString(invoices) else "")
            }
        }
    }

    private fun toItemSelectActivity() {
        val intent = Intent(context,SynergyRelationSelectListActivity::class.java)
        // Only "select_data" sends a query URL to the picker.
        if (mItemModel?.f_type == "select_data"){//查询接口url
            intent.putExtra("request_url",mItemModel?.url)
        }
        // select_type "radio" asks the picker for a single choice.
        intent.putExtra("single_select",mItemModel?.select_type == "radio")
        intent.putExtra("contentType",contentType())
        intent.putExtra("title",mItemModel?.title)
        // The current rows go with the request so the picker can show what is already chosen.
        intent.putExtra("select_list",mAdapter.data as ArrayList<RelationSelectListModel>)
        if (context is Activity) {
            ActivityUtil.startActivityForResultSafely(context as Activity, intent,
                RELATION_SELECT_CODE)
        }
    }

    /**
     * Maps f_type to the picker's content type; "select_data" and any unlisted type give -1.
     */
    private fun contentType() : Int{
        return when(mItemModel?.f_type){
            "select_contract" -> 2
            "select_counter" -> 1
            "select_item" -> 5
            "select_actor" -> 4
            else -> -1
        }
    }

    private fun toWebViewActivity(url: String?,ids : String?) {
        // An empty URL is passed on as "", otherwise replaceUrl puts the ids into the URL.
        val mUrl = if (!TextUtils.isEmpty(url)){
            SynergyItemHelper.replaceUrl(url,ids)
        }else ""
        val intent = Intent(context,ThirdWebViewActivity::class.java)
        intent.putExtra("url",mUrl)
        intent.putExtra("isShowTitleBar",false)
        intent.putExtra("mF_type",mItemModel?.f_type)
        intent.putExtra("itemName",mItemModel?.name ?:"")
        ActivityUtil.startActivitySafely(context, intent)
    }

    /**
     * 审批清单
     */
    private fun toApprovalActivity() {
        // Nothing opens while mActivity is null; the current ids are sent so the list can mark
        // them, with "" for rows with no id.
        mActivity?.let { activity ->
            val intent = Intent(activity,RelationApprovalListActivity::class.java)
            val arrayList = ArrayList<String>()
            mAdapter.data.forEach {
                arrayList.add(it.id ?: "")
            }
            intent.putExtra("key_selected_approval_list",arrayList)
            ActivityUtil.startActivityForResultSafely(activity,intent, APPROVAL_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result handling runs inside safeLoad, so a bad result extra does not escape from this
        // call.
        MgSafeLoadHelper.safeLoad {
            if (requestCode == APPROVAL_CODE) {
                handleSelectApproval(data)
            }else if (requestCode == RELATION_SELECT_CODE){
                handleRelationSelect(data)
            }
        }
    }

    fun handleRelationSelect(data: Intent?) {
        val list = data?.getSerializableExtra("select_relation_list") as ArrayList<RelationSelectListModel>?
        if (list.isNullOrEmpty()) return
        mAdapter.setList(list)
        recyclerView?.visibility = View.VISIBLE
        var value = ""
        list.forEach {
            value = if (TextUtils.isEmpty(value)){
                it.id ?: ""
            }else "$value,${it.id}"
        }
        onChangeValue(value)
    }

    fun handleSelectApproval(data: Intent?) {
        val list = data?.getSerializableExtra("key_selected_approval_list") as ArrayList<RelationApprovalBean>?
        if (list.isNullOrEmpty()) return
        val dataList = ArrayList<RelationSelectListModel>()
        var value = ""
        list.forEach {
            // The same id join as the web observer: "a" then "b" gives "a,b".
            value = if (TextUtils.isEmpty(value)) it.id ?: ""
                    else "$value,${it.id}"
            // Only title, id, a_type and ptype are copied, so these rows carry no android_url.
            dataList.add(RelationSelectListModel().apply {
                title = it.title
                id = it.id
                a_type = it.a_type
                ptype = it.ptype
            })
        }
        mAdapter.setList(dataList)
        recyclerView?.visibility = View.VISIBLE
        onChangeValue(value)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the observer so a view that left the window no longer gets web data.
        LiveEventBus.get(WebViewDataEvent::class.java).removeObserver(mWebViewObserver)
    }
}
