/*
 * Lets the user tick related approvals and returns them to the caller. RelationApprovalViewModel
 * gets lastSelectedIds from the intent and loads the list into sourceLiveData. It tracks ticks
 * through onSelectChange into selectedLiveData, which the confirm button copies into the result.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivityRelationApprovalBinding
import com.rallerel.oa.coordination.synergy.adapter.RelationApprovalAdapter
import com.rallerel.oa.coordination.viewmodel.RelationApprovalViewModel

/**
 * Picks related approvals for a "select_approval" field. In: "key_selected_approval_list" the ids
 * already chosen (ArrayList<String>); out: the same key with the chosen RelationApprovalBean list.
 */
class RelationApprovalListActivity : BaseActivity<ActivityRelationApprovalBinding>() {

    companion object {
        const val KEY_SELECTED_APPROVAL_LIST = "key_selected_approval_list"
    }

    private val mViewModel: RelationApprovalViewModel by lazy {
        ViewModelProvider(this).get(RelationApprovalViewModel::class.java)
    }
    private val mAdapter by lazy { RelationApprovalAdapter() }

    override fun initData() {
        super.initData()
        binding.layoutTitle.tvTitle.text = getString(R.string.relation_approval_title)
        binding.layoutTitle.ivRight.visibility = View.INVISIBLE
        binding.tvConfirm.text = getString(R.string.sure)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

        @Suppress("UNCHECKED_CAST")
        mViewModel.lastSelectedIds =
            intent.getSerializableExtra(KEY_SELECTED_APPROVAL_LIST) as ArrayList<String>?
        mViewModel.sourceLiveData.observe(this) {
            // Null entries are dropped, and a null list clears the rows.
            mAdapter.setList(it?.filterNotNull())
            // A null or empty list shows the empty view.
            binding.empty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel.getApprovalList()
    }

    override fun initListener() {
        super.initListener()
        // Back closes the screen without setting a result.
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // The flag flips before onSelectChange, so the view model gets the item in its new
            // state.
            item.isSelected = !item.isSelected
            mViewModel.onSelectChange(item)
            mAdapter.notifyItemChanged(position)
        }
        binding.tvConfirm.setOnClickListener {
            val data = Intent()
            // The chosen list is copied into a new ArrayList. With nothing chosen, an empty list
            // still comes back with RESULT_OK.
            data.putExtra(KEY_SELECTED_APPROVAL_LIST, ArrayList(mViewModel.selectedLiveData.value ?: ArrayList()))
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
