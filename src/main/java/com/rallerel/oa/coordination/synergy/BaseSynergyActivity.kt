/*
 * Base screen for synergy approval forms: it connects view-model LiveData and event-bus events so
 * that item edits are submitted online and recalculated, checks required items, and posts the
 * finished form. A submit goes through submit, then handleDepartSelect and showDepartSelectDialog
 * when the user has more than one department, then sendSubmit into approvalCreate. A success
 * result finishes the activity with RESULT_OK, and an error shows a toast. The request is built
 * from shared fields (template id, title, attachment ids, approval id, chosen department). Nothing
 * in this class calls handleObservers, so those observers exist only after a subclass or caller
 * runs it.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.ThirdWebViewActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer
import com.rallerel.oa.coordination.synergy.dialog.SynergyChooseDialog
import com.rallerel.oa.coordination.synergy.dialog.SynergyOutboxDialog
import com.rallerel.oa.coordination.synergy.event.SynergyItemCalculateEvent
import com.rallerel.oa.coordination.synergy.event.SynergyItemViewUploadEvent
import com.rallerel.oa.coordination.synergy.model.SynergyChooseModel
import com.rallerel.oa.coordination.synergy.model.UpLoadFileBean
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.viewmodel.SynergyItemViewModel
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.tencent.bugly.crashreport.CrashReport

open class BaseSynergyActivity<VB : ViewBinding> : BaseActivity<VB>() {
    /**
     * Department id picked in the dialog; it is kept so that a later submit with append false
     * sends the same department.
     */
    var mMoreDepartmentId: String? = null

    /** 点击查看流程图  */
    var mFlowPathUrl: String? = null

    // 申请标题
    var mTitle: String? = null

    // 模板id
    var mTemplateId: String? = null

    // 生成id
    var mTmpApprovalId: String? = null

    /**
     * Container handed to SynergyItemHelper.refresh when the server returns a calculated item
     * list.
     */
    protected var mSynergyItemContainer: SynergyItemContainer? = null

    /**
     * Items that checkItemRequired validates, handleCalculateControl recalculates, and
     * approvalCreate sends.
     */
    var mSynergyItems: MutableList<SynergyTemplateItemModel>? = null

    val mItemViewModel by lazy {
        ViewModelProvider(this).get(SynergyItemViewModel::class.java)
    }

    /**
     * Login departments; a size above 1 turns on the department dialog and the depart_id extra.
     */
    private val mExtra by lazy {
        SynergyItemHelper.getLoginExtra()
    }
    /**
     * Computed once on first access, and that value is kept afterwards, even null when no
     * R.id.container view exists at that moment.
     */
    private val mAllTableData by lazy {
        val container: SynergyItemContainer? = findViewById(R.id.container)
        container?.getAllTableData()
    }

    /** 上传文件的id  */
    private var mAttachmentValues: String = ""
    protected var mApprovalId: String = ""

    var mAttachmentList = ArrayList<AttachmentListBean>()

    /**
     * Both dialogs are created on first use and reused, so their listeners are set again on every
     * show.
     */
    private val departSelectDialog: SynergyChooseDialog by lazy {
        SynergyChooseDialog(this@BaseSynergyActivity)
    }

    private val outboxDialog: SynergyOutboxDialog by lazy {
        SynergyOutboxDialog(this@BaseSynergyActivity)
    }

    private val layoutScriptContent by lazy { findViewById<TextView>(R.id.postscript_content) }

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    open fun handleObservers() {
        // The container is refreshed only when isCalculate is true; the last argument is true only
        // when the runtime class is exactly SynergyDetailActivity, not a subclass of it.
        mItemViewModel.onlineSubmit.observe(this) {
            if (it.isCalculate == true) {
                SynergyItemHelper.refresh(
                    mSynergyItemContainer,
                    it.items.toMutableList(),
                    this::class == SynergyDetailActivity::class,
                )
            }
        }
        // Each upload event from an item view sends that item online under the generated approval
        // id, together with the cached table data.
        LiveEventBus.get(SynergyItemViewUploadEvent::class.java)
            .observe(this) { itemViewUploadEvent ->
                itemViewUploadEvent?.apply {
                    mItemViewModel.itemSubmitOnline(
                        isDelete,
                        mTmpApprovalId,
                        itemModel = itemModel,
                        tableList = mAllTableData
                    )
                }
            }
        LiveEventBus.get(SynergyItemCalculateEvent::class.java)
            .observe(this) { calculateEvent ->
                calculateEvent?.apply {
                    mItemViewModel.handleCalculateControl(this, mSynergyItems)
                }
            }
        // Dismisses the loading that sendSubmit showed and closes this screen with RESULT_OK for
        // the caller.
        mItemViewModel.sendLiveData.observe(this) {
            loadingDialog.dismissLoading()
            setResult(Activity.RESULT_OK)
            finish()
        }
        mItemViewModel.submitErrorLiveData.observe(this) {
            loadingDialog.dismissLoading()
            ToastUtil.showToastShort(it)
        }
    }

    protected override fun initListener() {
        super.initListener()
        // Layouts without iv_right skip the flow-chart button.
        findViewById<View>(R.id.iv_right)?.let { ivRight ->
            // 防止快速重复点击，两次点击间隔需大于 500ms
            var lastTime = 0L
            ivRight.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    startActivity(Intent(this, ThirdWebViewActivity::class.java).apply {
                        putExtra("url", mFlowPathUrl)
                        putExtra("title", getResString(R.string.synergy_look_process))
                        putExtra("isVertical", false)
                    })
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
                }
            }
        }
    }

    /**
     * 字典中标记了必填或审批时必填的，进行必填检验
     */
    fun checkItemRequired(): Boolean {
        // Stops at the first empty required item and toasts only that one; if an exception is
        // thrown, it is reported and the check returns true.
        try {
            mSynergyItems?.forEach {
                // The flags are compared as the string "1"; any other value, including null,
                // leaves the item optional.
                if (it.is_required_approval == "1"
                    || it.is_required == "1"
                ) {
                    // A null value and an empty string both count as missing; whitespace-only text
                    // does not.
                    if (TextUtils.isEmpty(it.value?.toString())) {
                        // 日历间隔使用单独的提示语
                        val value =
                            if ("calender_between" == it.f_type) getResString(R.string.synergy_item_no_calender_between) else getString(
                                R.string.synergy_item_no_value,
                                it.title
                            )
                        ToastUtil.showToastShort(value)
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            return true
        }
        return true
    }


    /**
     * 提交数据；append 为 false 时跳过部门选择，直接提交
     */
    open fun submit(isReadySubmit: Boolean, append: Boolean? = null) {
        MgSafeLoadHelper.safeLoad {
            // With append false the short-circuit skips the department step. Otherwise, with more
            // than one department, the dialog is shown and sendSubmit runs only from its confirm
            // button; with one department or none, the form is sent at once.
            if (append == false || !handleDepartSelect(isReadySubmit)) {
                sendSubmit(isReadySubmit, mMoreDepartmentId)
            }
        }
    }

    internal fun sendSubmit(isReadySubmit: Boolean, departmentId:String? = null){
        // The loading is dismissed only by the sendLiveData or submitErrorLiveData observers
        // registered in handleObservers.
        loadingDialog.showLoading()
        mItemViewModel.approvalCreate(Intent().apply {
            putExtra("template_id", mTemplateId)
            putExtra("title", mTitle)
            if (!TextUtils.isEmpty(mAttachmentValues)) {
                putExtra("attachment", mAttachmentValues)
            }
            if (isReadySubmit) {
                // 保存按钮
                putExtra("state", "-9")
            }
            // depart_id is only sent when more than one department exists. When the dialog was
            // skipped (append false), the department chosen earlier is sent, else an empty string.
            if ((mExtra?.size ?: 0) > 1){
                putExtra("depart_id", departmentId?:"")
            }
            if (!TextUtils.isEmpty(mApprovalId)) {
                putExtra("approval_id", mApprovalId)
            }
            // postscript_content is optional; blank notes are not sent.
            val postscript = layoutScriptContent?.text?.toString()
            if (!TextUtils.isEmpty(postscript)) {
                putExtra("new_note", postscript)
            }
        }, mSynergyItems, mAllTableData)
    }

    /**
     * Returns true whenever a dialog was attempted, even if showing it threw, so the caller does
     * not also submit directly.
     */
    internal fun handleDepartSelect(isReadySubmit: Boolean): Boolean{
        if ((mExtra?.size ?: 0) > 1){
            try {
                showDepartSelectDialog(isReadySubmit)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
            return true
        }else{
            return false
        }
    }

    private fun showDepartSelectDialog(isReadySubmit: Boolean){
        departSelectDialog.setOnDialogClickListener(object :
            SynergyChooseDialog.OnDialogClickListener {
            override fun onItemSureClick() {
                // Confirming with nothing chosen does nothing; only the first chosen entry's id is
                // used.
                if (departSelectDialog.getChooseList().size > 0){
                    mMoreDepartmentId = departSelectDialog.getChooseList()[0]?.id
                    sendSubmit(isReadySubmit, mMoreDepartmentId)
                }
            }
        })
        departSelectDialog.show()
        // The title and list are set after show().
        departSelectDialog.setTitle(getString(R.string.synergy_select_one_department))
        val list = mutableListOf<SynergyChooseModel>()
        mExtra?.forEach {
            list.add(
                SynergyChooseModel(it.department ?: "", id = it.depart_id)
            )
        }
        departSelectDialog.setList(list)
    }

    fun showOutboxDialog() {
        MgSafeLoadHelper.safeLoad {
            outboxDialog.setItemClickListener(object : SynergyOutboxDialog.OnItemClikListener {
                override fun onItemEnsure(text: String) {
                    // Saving from the outbox goes through the ready-submit path (state -9), and
                    // append is null, so the department dialog may still appear.
                    submit(true)
                }

                override fun onItemGiveUp(text: String) {
                    finish()
                }
            })
            outboxDialog.show()
        }
    }

    fun uploadFile(
        data: List<UpLoadFileBean>?
    ) {
        if (!data.isNullOrEmpty()){
            mItemViewModel.uploadFile(data)
        }
    }

    /**
     * Null or empty input leaves the earlier ids in place; otherwise they are rebuilt
     * comma-separated, for example ids a and b give "a,b".
     */
    fun handleAttachmentList(attachmentList:List<AttachmentListBean>?){
        if (attachmentList.isNullOrEmpty()){
            return
        }
        mAttachmentValues = ""
        attachmentList.forEach {
            mAttachmentValues = if (TextUtils.isEmpty(mAttachmentValues)) {
                it.id?:""
            } else {
                "$mAttachmentValues,${it.id}"
            }
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails where the result is used, not here.
     */
    fun <T : View?> view(
        viewId: Int
    ): T = findViewById<View>(viewId) as T

    fun visible(viewId: Int){
        findViewById<View>(viewId)?.visibility = View.VISIBLE
    }

    fun gone(viewId: Int){
        findViewById<View>(viewId)?.visibility = View.GONE
    }
}
