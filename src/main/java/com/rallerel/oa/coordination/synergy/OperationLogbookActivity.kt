/*
 * Lists the users passed in the listbean extra under a title from the title extra, and the title
 * also chooses the adapter's mode number.
 */
package com.rallerel.oa.coordination.synergy

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivityOperationLogbookBinding
import com.rallerel.oa.coordination.synergy.adapter.OperationLogbookAdapter
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailUserModel

class OperationLogbookActivity : BaseActivity<ActivityOperationLogbookBinding>() {

    val mAdapter by lazy {
        // Mode 1 is used only when the title equals synergy_suggest_user, otherwise mode 2. The
        // adapter is lazy so that the title read in onIntentAction is already set when initData
        // first uses it.
        OperationLogbookAdapter(if (mTitle == getResString(R.string.synergy_suggest_user)) 1 else 2)
    }

    var mDataList: ArrayList<SynergyDetailUserModel>? = null
    var mTitle: String? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mDataList = intent?.getParcelableArrayListExtra("listbean")
        mTitle = intent?.getStringExtra("title")
        if (mTitle.isNullOrEmpty()) {
            // A missing or empty title falls back to synergy_suggest_log, which leads to adapter
            // mode 2.
            mTitle = getResString(R.string.synergy_suggest_log)
        }
    }

    override fun initData() {
        super.initData()
        binding.titleBar.apply {
            tvTitle.text = mTitle
            ivLoginBack.setOnClickListener { finish() }
            ivRight.visibility = View.INVISIBLE
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@OperationLogbookActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        // mDataList is null when the listbean extra is absent.
        mAdapter.setNewInstance(mDataList)
    }
}
