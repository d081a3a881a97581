/*
 * Shows one announcement, loaded by id, with its HTML body in a WebView and a bottom bar leading
 * to its attachments. onIntentAction reads the id and push flag from the launch intent. initData
 * registers observers on the view model and then asks it for the data. Either messageInfoBean
 * fills the page or noData reveals the empty view. Tapping the attachment bar hands the list to
 * AttachmentListActivity through an ARouter route.
 */
package com.rallerel.oa.workspace.announcement.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.databinding.ActivityAnnouncementDetailBinding
import com.rallerel.oa.workspace.announcement.viewmodel.AnnouncementDetailViewModel
import java.io.Serializable

/**
 * 公告详情页面
 */
class AnnouncementDetailActivity : BaseActivity<ActivityAnnouncementDetailBinding>() {
    companion object {
        const val ID = "imgo.ov.announcement.id"
        const val FROM_PUSH = "imgo.ov.announcement.frompush"
    }

    private lateinit var viewModel: AnnouncementDetailViewModel

    private var id = ""
    private var fromPush = false

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        // A missing intent or extra leaves id as an empty string and fromPush false, and both
        // still go to getData unchanged.
        id = intent?.getStringExtra(ID).orEmpty()
        fromPush = intent?.getBooleanExtra(FROM_PUSH, false) ?: false
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[AnnouncementDetailViewModel::class.java]
        binding.titleBar.setClickListener(onLeftAction = { finish() })
    }

    override fun initData() {
        viewModel.messageInfoBean.observe(this) {
            binding.empty.visibility = View.GONE
            binding.source.text = "#" + it.cate_name + "/来源：" + it.department
            binding.title.text = it.title
            binding.time.text = it.create_time
            // The base URL and history URL are both null, and a null content loads an empty page
            // instead of failing.
            binding.webView.loadDataWithBaseURL(
                null,
                it.content ?: "",
                "text/html",
                "utf-8",
                null
            )
            val list = it.attachment_list
            if (list.isNullOrEmpty()){
                binding.bottomContainer.visibility = View.GONE
            }else{
                binding.bottomContainer.visibility = View.VISIBLE
                // With three attachments the label reads 附件(3), with the count and its brackets
                // drawn in blue.
                val htmlTitle = "附件<font color=#2C96FF>(${list.size})</font>"
                val spanned = Html.fromHtml(htmlTitle)
                binding.extra.text = spanned
                binding.bottomContainer.setOnClickListener { jumpToAttachmentList(list) }
            }

        }
        viewModel.noData.observe(this){
            binding.empty.visibility = View.VISIBLE
        }

        viewModel.getData(id,fromPush)
    }

    private fun jumpToAttachmentList(list: List<AttachmentListBean>){
        val bundle = Bundle().apply {
            // The key must match the one AttachmentListActivity reads back, and the list is cast
            // to Serializable so it can travel in the bundle.
            putSerializable("imgo.ov.attachmentlist",list as Serializable)
        }
        ARouter.getInstance()
            .build("/app/AttachmentListActivity")
            .with(bundle)
            .navigation(this@AnnouncementDetailActivity)
    }

}
