/*
 * Screen for forwarding an item, identified by the id and a_type extras, to chosen contacts with a
 * postscript text, attachments and two switch flags. onIntentAction creates the
 * ForwardingOaViewModel and reads the extras, and onInitializeUI then wires the views to that view
 * model, so this order is required. Contact picking and attachment upload each run as a separate
 * activity started for a result, and both results are passed unchanged to the view model. The view
 * model's avatarList, attachmentList and sendState LiveData drive the picked-user row, the
 * attachment count label and the closing of the screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rallerel.oa.coordination.synergy

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.coordination.databinding.ActivityForwardingOaBinding
import com.rallerel.oa.coordination.synergy.adapter.ForwardingOaAdapter
import com.rallerel.oa.coordination.synergy.model.ForwardingUserBean
import com.rallerel.oa.coordination.viewmodel.ForwardingOaViewModel
import java.io.Serializable

class ForwardingOaActivity : BaseActivity<ActivityForwardingOaBinding>() {

    private lateinit var viewModel: ForwardingOaViewModel

    private lateinit var mAdapter: ForwardingOaAdapter

    private lateinit var mId:String

    private lateinit var mAType:String

    companion object {
        /**
         * Request code passed to the contacts picker; its result comes back through
         * onActivityResult.
         */
        const val FORWARDING_REQUEST_CODE = 10086
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        viewModel= ViewModelProvider(this).get(ForwardingOaViewModel::class.java)
        // Missing extras become empty strings, which are then sent as they are with the send and
        // upload requests.
        mId=intent?.extras?.getString("id")?:""
        mAType=intent?.extras?.getString("a_type")?:""
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {

        binding.titleBar.setClickListener({
            finish()
        })

        binding.attachment.text ="附件(${viewModel.getAttachmentList()?.size})"

        mAdapter = ForwardingOaAdapter().apply {

            // The list starts with one ForwardingUserBean(0) entry, so the row shows an entry
            // before any contact is chosen.
            data = arrayListOf<ForwardingUserBean>().apply {
                add(ForwardingUserBean(0))
            }

            setOnAddClick {
                //跳转选人界面
                ContactsEntrance.openSelectContactsActivity(
                    ContactsRequestParams(
                        this@ForwardingOaActivity,
                        FORWARDING_REQUEST_CODE,
                        1
                    )
                )
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ForwardingOaActivity,RecyclerView.HORIZONTAL,false)
            adapter = mAdapter
        }

        binding.attachment.setOnClickListener {
            pickAttachment()
        }

        binding.send.setOnClickListener {
            // The text is trimmed, and each switch is sent as "1" when checked and "0" otherwise,
            // together with the user string the view model builds.
            viewModel.send(mId,binding.editText.text.toString().trim(),viewModel.getUserStr(),mAType,if (binding.switchPostscript.isChecked) "1" else "0", if (binding.switchSuggestion.isChecked) "1" else "0")
        }

        viewModel.avatarList.observe(this){

            mAdapter.data = it
            mAdapter.notifyDataSetChanged()

            // Scrolls to the last entry so the most recently added user stays visible in the
            // horizontal row.
            binding.recyclerView.scrollToPosition(it.size-1)
        }

        viewModel.sendState.observe(this){
            // Only a true state closes the screen with RESULT_OK; a false state leaves the screen
            // open so the user can try again.
            if (it){
                setResult(RESULT_OK)
                finish()
            }
        }


        viewModel.attachmentList.observe(this){
            binding.attachment.text ="附件(${it.size})"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //回调函数
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 添加附件上传
     */
    private fun pickAttachment() {
        // The current attachments are passed along so the upload screen starts from them, together
        // with the id and a_type that the uploads are tied to.
        val bundle = Bundle()
        bundle.putSerializable(
            "imgo.ov.attachmentlist",viewModel.getAttachmentList() as Serializable
        )
        // Each upload is linked to this approval (approval/updateInfo item=attachment).
        bundle.putString("id", mId)
        bundle.putString("a_type", mAType)
        ARouter.getInstance()
            .build("/coordination/UploadAttachmentActivity")
            .with(bundle)
            .navigation(this, UploadAttachmentActivity.REQUEST_CODE_UPLOAD_ATTACHMENT)
    }
}
