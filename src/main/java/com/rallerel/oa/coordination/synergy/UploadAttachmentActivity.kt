/*
 * Shows an editable list of attachments passed in through the intent, lets the user add more, and
 * returns the whole list as the result. onIntentAction has to run before onInitializeUI because it
 * creates both view models and fills list, which the adapter and the event observer then share. To
 * add a file, the user opens a photo-select dialog, and the activity result is passed to
 * SynergyItemViewModel.uploadFile. A SynergyItemPhotoAndFileEvent then delivers the file, which
 * becomes an AttachmentListBean, is reported through updateAttachmentInfo and is appended.
 * Pressing back returns the list under the same extra key it was read from.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordination.databinding.ActivityUploadAttachmentBinding
import com.rallerel.oa.coordination.synergy.adapter.UploadAttachmentAdapter
import com.rallerel.oa.coordination.synergy.dialog.SynergyPhotoSelectDialog
import com.rallerel.oa.coordination.synergy.event.SynergyItemPhotoAndFileEvent
import com.rallerel.oa.coordination.viewmodel.AttachmentListViewModel
import com.rallerel.oa.coordination.viewmodel.SynergyItemViewModel
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean

import java.io.File
import java.io.Serializable

/**
 * 上传附件
 *
 */
class UploadAttachmentActivity : BaseActivity<ActivityUploadAttachmentBinding>() {

    private lateinit var viewModel: AttachmentListViewModel
    private lateinit var uploadViewModel: SynergyItemViewModel

    /**
     * Holds the attachments shown on screen; the adapter is built on this list, and new files are
     * appended to it.
     */
    private var list: MutableList<AttachmentListBean> = mutableListOf()
    private var mId: String? = null
    private var mAType: String? = null
    private var mAdapter: UploadAttachmentAdapter? = null

    companion object {
        const val REQUEST_CODE_UPLOAD_ATTACHMENT = 10010
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(AttachmentListViewModel::class.java)
        uploadViewModel = ViewModelProvider(this).get(SynergyItemViewModel::class.java)
        // With no extras, or without this key, the list starts empty.
        list = intent?.extras?.getSerializable("imgo.ov.attachmentlist") as MutableList<AttachmentListBean>? ?:
                mutableListOf()
        // mId and mAType stay null when the intent has no extras, and become an empty string when
        // only the key is missing; both go unchanged to updateAttachmentInfo.
        mId = intent?.extras?.getString("id", "")
        mAType = intent?.extras?.getString("a_type", "")
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.titleBar.setClickListener({
                onBackPressed()
            }, {
                uploadAttachment()
            })
        mAdapter = UploadAttachmentAdapter(list)
        mAdapter?.setOnAndPreviewListener {
            viewModel.preview(this, it)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@UploadAttachmentActivity)
            adapter = mAdapter
        }

        val liveEventBus = LiveEventBus.get(SynergyItemPhotoAndFileEvent::class.java)
        // Observing with this activity as owner ties the subscription to its lifecycle. If the
        // event or its model is null, an empty bean is still appended and no update is sent.
        liveEventBus.observe(this) {
            val attachmentListBean = AttachmentListBean()
            it?.model?.apply {
                attachmentListBean.name = name
                attachmentListBean.filePath = localPath
                attachmentListBean.id = id
                // Size is the local file length in bytes, or 0 when there is no path; File.length
                // also gives 0 for a file that does not exist.
                attachmentListBean.size = if (localPath != null) File(localPath!!).length() else 0
                attachmentListBean.ext = ext
                viewModel.updateAttachmentInfo(mId, mAType, id)
            }
            list.add(attachmentListBean)
            mAdapter?.notifyDataSetChanged()
        }

    }

    private fun uploadAttachment() {
        SynergyPhotoSelectDialog(this).show()
    }

    override fun onBackPressed() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("imgo.ov.attachmentlist", list as Serializable)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog's handler decides what the result holds, and its value goes to uploadFile
        // without any check on requestCode or resultCode here.
        val value = SynergyPhotoSelectDialog.handleActivityResult(requestCode, resultCode, data)
        uploadViewModel.uploadFile(value)
    }
}
