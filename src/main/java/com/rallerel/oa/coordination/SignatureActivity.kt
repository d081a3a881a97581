/*
 * Shows the signature entries for one item, identified by the uid extra, and applies the tapped
 * entry when the contentType extra allows it. SignatureViewModel loads the file list and performs
 * the sign. It reports results through LiveData, which this screen observes for list data, empty
 * state, sign success and loading. viewModel is assigned in onIntentAction, so that must run
 * before onInitializeUI and initData read it.
 */
package com.rallerel.oa.coordination

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.databinding.ActivitySignatureBinding
import com.rallerel.oa.coordination.synergy.adapter.SignatureAdapter
import com.rallerel.oa.coordination.viewmodel.SignatureViewModel

class SignatureActivity : BaseActivity<ActivitySignatureBinding>() {
    private lateinit var mid: String
    var opType: Int = -1
    lateinit var viewModel: SignatureViewModel

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(SignatureViewModel::class.java)
        this.intent?.let {
            // This reads the activity's own intent, not the intent parameter. Missing extras give
            // an empty uid and opType -1, and -1 is not an allowed sign type, so every tap then
            // shows the unsupported toast.
            mid = it.extras?.getString("uid") ?: ""
            opType = it.extras?.getInt("contentType") ?: -1
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        binding.layoutTitle.apply {
            tvTitle.text = viewModel.getTitle(opType)
            ivLoginBack.setOnClickListener {
                finish()
            }
            ivRight.visibility = View.INVISIBLE
        }
        // The first rows come from getData before any load; attachmentListSign replaces them
        // later.
        val adapter = SignatureAdapter(viewModel.getData().toMutableList())
        adapter.setItemClickListener {
            // Only types 9, 10, 13 and 14 can sign; the tapped entry is passed to the view model
            // together with the uid.
            if (opType == 9 || opType == 13 || opType == 10 || opType == 14) {
                viewModel.sign(opType, mid, it)
            } else {
                ToastUtil.showToastShort("暂不支持")
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SignatureActivity)
            this.adapter = adapter
        }

        viewModel.attachmentListSign.observe(this, {
            binding.empty.visibility = View.GONE
            // Replaces the whole list and redraws it; any delivered value hides the empty view,
            // even an empty list.
            adapter.data = it.attachment_list_sign
            adapter.notifyDataSetChanged()
        })

        viewModel.signState.observe(this, {
            // A successful sign reloads the file list and tells the detail page to reload;
            // false is ignored.
            if (it) {
                setResult(RESULT_OK)
                viewModel.loadSignFileList(mid)
            }
        })

        viewModel.noData.observe(this, {
            binding.empty.visibility = View.VISIBLE
        })

        viewModel.loadingState.observe(this, {
            // 1 shows and 2 hides the progress bar; any other value leaves it as it is.
            when (it) {
                1 -> {
                    showProgressBar()
                }
                2 -> {
                    hideProgressBar()
                }
            }
        })
    }

    override fun initData() {
        // Loads the file list for mid, which is an empty string when the uid extra was missing.
        viewModel.loadSignFileList(mid)
    }

    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }
}
