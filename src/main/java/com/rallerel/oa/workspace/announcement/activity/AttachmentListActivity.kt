/*
 * Lists the attachments passed in the launch bundle and lets the user preview or download each
 * one. onIntentAction creates the view model and reads the list. onInitializeUI then either shows
 * the empty view or wires the adapter's preview and download callbacks to the view model. Each
 * action shows a loading dialog that stays up until the view model's dismissLoading fires.
 */
package com.rallerel.oa.workspace.announcement.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordination.viewmodel.AttachmentListViewModel
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.databinding.ActivityAttachmentListBinding
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.rallerel.oa.workspace.announcement.adapter.AttachmentListAdapter

/**
 * 附件列表页面
 */
class AttachmentListActivity : BaseActivity<ActivityAttachmentListBinding>() {

    private lateinit var viewModel: AttachmentListViewModel

    private var list: MutableList<AttachmentListBean>? = null
    private var mAdapter: AttachmentListAdapter? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
      viewModel = ViewModelProvider(this)[AttachmentListViewModel::class.java]
      // as? yields null when the extra is missing or is not a list, and the empty check below
      // treats that like an empty list.
      list =  this.intent.extras?.getSerializable("imgo.ov.attachmentlist") as? MutableList<AttachmentListBean>
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {

        binding.titleBar.setClickListener(onLeftAction = { finish()})
        if (list.isNullOrEmpty()){
            binding.empty.visibility = View.VISIBLE
            // Returning here leaves no adapter attached and no dismissLoading observer registered.
            return
        }
        // The list is non-null here because of the empty check above.
        mAdapter =AttachmentListAdapter(list!!)
        mAdapter!!.setOnAndPreviewListener{
            loadingDialog.showLoading()
            viewModel.preview(this@AttachmentListActivity,it)
        }

        mAdapter!!.setOnDownloadListener{
            loadingDialog.showLoading()
            viewModel.download(this@AttachmentListActivity,it)
        }


        viewModel.dismissLoading.observe(this){
            loadingDialog.dismissLoading()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

    }

    /**
     * The dialog is created on the first preview or download tap, not at launch.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

}
