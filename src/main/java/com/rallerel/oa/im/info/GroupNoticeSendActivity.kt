/*
 * Composes and submits a group notice for the room whose jid arrives in the launching intent. The
 * text field caps input at 600 characters and shows a running count. The title bar's right action
 * sends the text through GroupSendNoticeViewModel, and its result LiveData decides the outcome. A
 * non-null result goes back to the caller as "text" and "id" extras with RESULT_OK, and the screen
 * closes. A null result leaves the screen open with a failure toast.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivitySendNoticeBinding
import com.rallerel.oa.im.info.viewmodel.GroupSendNoticeViewModel

class GroupNoticeSendActivity: BaseActivity<ActivitySendNoticeBinding>() {

    var roomJid: String? = null

    private val mViewModel: GroupSendNoticeViewModel by lazy {
        ViewModelProvider(this).get(GroupSendNoticeViewModel::class.java)
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        roomJid = intent?.getStringExtra("roomJid")
    }

    override fun initListener() {
        super.initListener()
        binding?.etWrite?.requestFocus()

        // A null value is treated as a failed send and keeps the screen open so the user can try
        // again.
        mViewModel.sendNoticeStateLiveData.observe(this) {
            if (it != null) {
                ToastUtil.showToastShort(R.string.string_group_notice_success)
                val intent = Intent()
                intent.putExtra("text", it.text)
                intent.putExtra("id", it.id)
                setResult(RESULT_OK, intent)
                finish()
            }else {
                ToastUtil.showToastShort(R.string.string_group_notice_fail)
            }
        }

        binding?.etWrite?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Notices are limited to 600 characters
                if (s?.length!! > 600) {
                    // Replacing the text runs this watcher again. The second pass sees exactly 600
                    // characters and only updates the counter: pasting 650 characters leaves 600
                    // and shows "600/600".
                    binding?.etWrite?.setText(s?.subSequence(0, 600))
                }
                binding?.tvCount?.text = binding?.etWrite?.text?.length.toString() + "/600"
            }
        })

        binding?.titleBar?.setClickListener({
            finish()
        }, {
            if (binding?.etWrite?.text.isNullOrEmpty()){
                ToastUtil.showToastShort(R.string.string_send_notice_tip)
            }else {
                // Without a roomJid from the intent, tapping send does nothing.
                roomJid?.let {
                    mViewModel.sendNotice(it, binding?.etWrite?.text.toString())
                }
            }
        })
    }

}
