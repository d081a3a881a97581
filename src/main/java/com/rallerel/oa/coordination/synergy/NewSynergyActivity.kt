/*
 * Builds a new-process form from a template whose id arrives as an intent extra. initData
 * registers the view model observer, then requests the template. The observer either shows the
 * empty view or hands the result to createItems, which copies it into the fields held by
 * BaseSynergyActivity and fills the item container. Postscript text is edited in a dialog and
 * written back into the layout. Attachments go through a routed upload screen and come back
 * through onActivityResult.
 */
package com.rallerel.oa.coordination.synergy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivityNewSynergyBinding
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer
import com.rallerel.oa.coordination.synergy.component.item.SynergyTextItemView
import com.rallerel.oa.coordination.synergy.dialog.SynergyPostScriptDialog
import com.rallerel.oa.coordination.synergy.model.create.SynergyCreateDataModel
import com.rallerel.oa.coordination.view.SynergyEmptyView
import com.rallerel.oa.coordination.viewmodel.SynergyMainViewModel
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import java.util.Date

class NewSynergyActivity : BaseSynergyActivity<ActivityNewSynergyBinding>() {

    /**
     * Holds the most recently loaded template; only createItems assigns it.
     */
    private var mDataModel: SynergyCreateDataModel? = null
    private val mViewModel: SynergyMainViewModel by lazy { ViewModelProvider(this).get(
        SynergyMainViewModel::class.java) }
    /**
     * Read once, on first access, from the "username" key with an empty default; it is used only
     * in the head title.
     */
    private val mUsername: String by lazy { MMKVUtil.getString("username", "") }
    private val postScriptDialog: SynergyPostScriptDialog by lazy { SynergyPostScriptDialog(this) }
    private val llAddPostScript by lazy { binding.layoutContainer.layoutPostscriptLayout.layoutAddPostScript }
    private val postScriptContent by lazy { binding.layoutContainer.layoutPostscriptLayout.postscriptContent }

    /**
     * Every use goes through a safe call, so if the view is absent, showing, hiding and retry are
     * all skipped.
     */
    private val mEmptyView: SynergyEmptyView? by lazy { view<SynergyEmptyView?>(R.id.empty_view) }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.layoutTitle.apply {
            tvTitle.text = com.rallerel.oa.base.utils.getString(R.string.new_build_process)
            ivRight.setImageResource(R.mipmap.icon_process)
            ivRight.visibility = View.VISIBLE
        }
        binding.layoutPostscript.apply {
            tvPostscript.text = com.rallerel.oa.base.utils.getString(R.string.synergy_add_postscript)
            tvAttachmentNum.text = getString(R.string.synergy_attachment, "0")
        }
        view<View?>(R.id.edit_postscript)?.visibility = View.VISIBLE

        // createItems, initHeadView and onActivityResult all reach the container through this
        // field with safe calls.
        mSynergyItemContainer = view<SynergyItemContainer>(R.id.container)
    }

    override fun initData() {
        super.initData()
        MgSafeLoadHelper.safeLoad {
            // Stored here so that the empty-view retry requests the same template again.
            mTemplateId = intent.getStringExtra("mTplid")
            handleObservers()
            // The loading dialog is dismissed only by showEmptyView or hideEmptyView, one of which
            // the observer reaches for each result.
            loadingDialog.showLoading()
            mViewModel.getSynergyTemplateInfo(mTemplateId)
        }
    }

    override fun initListener() {
        super.initListener()
        view<View?>(R.id.iv_login_back)?.onThrottleClick(500) {
            showOutboxDialog()
        }
        binding.tvSubmit.onThrottleClick(500) {
            // submit(false) runs only when checkItemRequired returns true.
            if (checkItemRequired()) {
                submit(false)
            }
        }
        view<View?>(R.id.edit_postscript)?.onThrottleClick(500) {
            MgSafeLoadHelper.safeLoad {
                showPostscriptDialog()
            }
        }

        // Unlike the other buttons, this click is not throttled; the current list goes out under
        // the same key that handleAttachmentResult reads back.
        view<View?>(R.id.layout_attachment)?.setOnClickListener {
            val bundle=Bundle()
            bundle.putSerializable("imgo.ov.attachmentlist", mAttachmentList)
            ARouter.getInstance().build("/coordination/UploadAttachmentActivity")
                .with(bundle).navigation(this, UPLOAD_ATTACHMENT_CODE)
        }

        // The reply to the retry arrives through the observer registered in initData.
        mEmptyView?.onEmptyViewClick {
            mViewModel.getSynergyTemplateInfo(mTemplateId)
        }
    }

    override fun handleObservers() {
        super.handleObservers()
        mViewModel.liveData.observe(this){
            // Taken when the response, its item, or its items list is null or empty.
            if (it?.item?.items.isNullOrEmpty()) {
                showEmptyView()
            } else {
                MgSafeLoadHelper.safeLoad {
                    // The non-null assertion holds because this branch is reached only when
                    // item.items is non-empty.
                    createItems(it.item!!)
                }
            }
        }
    }

    private fun showEmptyView(){
        mEmptyView?.showEmptyView(true)
        binding.layoutContainer.scrollView.visibility = View.GONE
        loadingDialog.dismissLoading()
    }
    private fun hideEmptyView(){
        mEmptyView?.showEmptyView(false)
        binding.layoutContainer.scrollView.visibility = View.VISIBLE
        loadingDialog.dismissLoading()
    }

    internal fun createItems(item: SynergyCreateDataModel) {
        mDataModel = item
        // Clearing first means the list reflects only this template; a null attachment_list leaves
        // it empty.
        mAttachmentList.clear()
        item.attachment_list?.let { mAttachmentList.addAll(it) }
        mSynergyItems = item.items?.toMutableList()
        mTmpApprovalId = item.tmp_approval_id
        mFlowPathUrl = item.flow_path_url
        mTitle = item.title

        initHeadView(item)
        // A template with null items still builds the container, from an empty list.
        mSynergyItemContainer?.createItems(mSynergyItems ?: mutableListOf())
        hideEmptyView()
    }

    private fun initHeadView(item: SynergyCreateDataModel) {
        mSynergyItemContainer?.apply {
            // The head layout is inflated with the container as root, so it is attached there
            // before createItems adds the items.
            val view = View.inflate(this@NewSynergyActivity, R.layout.layout_new_synergy_head,
                this)
            view?.findViewById<SynergyTextItemView?>(R.id.process_title)?.apply {
                val datetime = ConvertUtil.dateToStringYMDHm(Date())
                // With title T, timestamp D and username U, the result is "T(DU)"; timestamp and
                // username are joined with no separator.
                this.text = String.format("%s(%s)", item.title, "$datetime$mUsername")
            }
        }
    }

    internal fun showPostscriptDialog() {
        postScriptDialog.apply {
            setTypeEnum(SynergyPostScriptDialog.TypeEnum.CREATE)
            setItemClickListener {
                // Empty text hides the whole postscript row; either way, the content text is
                // replaced.
                if (it.isNullOrEmpty()) {
                    llAddPostScript.visibility = View.GONE
                } else {
                    llAddPostScript.visibility = View.VISIBLE
                    postScriptContent.visibility = View.VISIBLE
                }
                postScriptContent.text = it
                llAddPostScript.requestFocus()
            }
            show()
            // Called after show so the dialog opens prefilled with the current postscript.
            setContent(postScriptContent.text?.toString() ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MgSafeLoadHelper.safeLoad {
            // A cancelled upload, like any other request, is forwarded to the container.
            if (requestCode == UPLOAD_ATTACHMENT_CODE && resultCode == RESULT_OK) {
                handleAttachmentResult(data)
            } else {
                mSynergyItemContainer?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    internal fun handleAttachmentResult(data: Intent?) {
        MgSafeLoadHelper.safeLoad {
            val bundle = data?.getSerializableExtra("imgo.ov.attachmentlist")
                    as MutableList<AttachmentListBean>?

            if (!bundle.isNullOrEmpty()) {
                // The list is replaced only by a non-empty result, so an empty or missing result
                // keeps the previous attachments and count.
                mAttachmentList = bundle as ArrayList<AttachmentListBean>
            }
            bundle?.let {
                if (it.isNotEmpty()) {
                    handleAttachmentList(it)
                    // The label shows the new size; for example, three returned attachments give
                    // "3".
                    view<TextView?>(R.id.tv_attachment_num)?.text =
                        getString(R.string.synergy_attachment, it.size.toString())
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so Back never finishes the screen directly; the outbox dialog
        // decides.
        showOutboxDialog()
    }

    companion object {
        /**
         * Tells the upload screen's result apart from requests that are forwarded to the item
         * container.
         */
        const val UPLOAD_ATTACHMENT_CODE = 1688

        /**
         * A null context starts nothing; the id is stored under "mTplid", the key initData reads.
         */
        fun startActivity(context: Context?, tplId: String?) {
            context?.let {
                val intent = Intent(it, NewSynergyActivity::class.java)
                intent.putExtra("mTplid", tplId)
                it.startActivity(intent)
            }
        }
    }
}

// Runs onClick only when more than minClickTime ms have passed since the last accepted click.
private inline fun View.onThrottleClick(minClickTime: Long, crossinline onClick: (View) -> Unit) {
    // Each call creates its own lastTime, captured by that view's listener; starting at 0 lets the
    // first click through.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval turns throttling off.
        if (minClickTime <= 0L) {
            onClick(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict: with 500, a click 500 ms after the last accepted one is
        // rejected, and a rejected click does not move lastTime.
        if (currentTimeMillis - lastTime > minClickTime) {
            onClick(it)
            lastTime = currentTimeMillis
        } else {
            // Rejected clicks are only logged.
            LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
        }
    }
}
