/*
 * Lists approvals open for batch handling, pages them with pull-to-refresh and load-more, and
 * agrees the ticked ones. BatchProcessViewModel loads and agrees, and this activity observes three
 * of its streams: batchProcessLoad for pages, isEndState to switch off load-more, and hideLoading,
 * which ends an agree run by closing the dialog and refreshing. Selection lives in each row's
 * isNaticeSelect flag. updateSelectCount recomputes the counter, the select-all icon and the
 * confirm button from those flags.
 */
package com.rallerel.oa.coordination.synergy

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivityBatchProcessBinding
import com.rallerel.oa.coordination.entity.SynergyEntity
import com.rallerel.oa.coordination.synergy.adapter.BatchProcessAdapter
import com.rallerel.oa.coordination.synergy.viewmodel.BatchProcessViewModel
import com.rallerel.oa.ui.widget.DefaultHeader
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * Batch approval: pages approval/getBatchDealApproval, lets the user tick rows (or all) and agrees
 * the ticked ones one after another, then reloads the list.
 */
class BatchProcessActivity : BaseActivity<ActivityBatchProcessBinding>() {

    companion object {
        fun startBatchProcessActivity(context: Context) {
            context.startActivity(Intent(context, BatchProcessActivity::class.java))
        }
    }

    private val mViewModel: BatchProcessViewModel by lazy {
        ViewModelProvider(this).get(BatchProcessViewModel::class.java)
    }
    private val mAdapter by lazy {
        BatchProcessAdapter(R.layout.layout_batch_item, ArrayList())
    }
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun initData() {
        super.initData()
        binding.layoutTitle.setTitle(getString(R.string.batch_process_title))
        binding.tvConfirm.text = getString(R.string.batch_process_agree)
        binding.tvSelectall.text = getString(R.string.batch_process_select_all)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setRefreshHeader(DefaultHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        updateSelectCount()

        mViewModel.batchProcessLoad.observe(this) {
            // The list is replaced while mCurrentPage is at most 2 and appended beyond that. For
            // example, 2 replaces the list and 3 appends to it.
            val isFirstPage = mViewModel.mCurrentPage <= 2
            // Both indicators are stopped whatever the result, so a failed load does not leave a
            // spinner running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A null result keeps the rows already shown.
            if (it != null) {
                if (isFirstPage) mAdapter.setList(it) else mAdapter.addData(it)
            }
            binding.empty.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            // Replaced or added rows change the totals that the counter and the select-all icon
            // use.
            updateSelectCount()
        }
        mViewModel.isEndState.observe(this) {
            // A null value counts as not at the end, so load-more stays on.
            binding.refreshLayout.setEnableLoadMore(it != true)
        }
        mViewModel.hideLoading.observe(this) {
            loadingDialog.dismissLoading()
            // autoRefresh runs the refresh listener, which calls refresh again and reloads the
            // list after an agree run.
            binding.refreshLayout.autoRefresh()
        }
        // The first load starts without waiting for a pull.
        mViewModel.refresh()
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.setClickListener({ finish() })
        binding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        binding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMore() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            item.isNaticeSelect = !item.isNaticeSelect
            // Only the tapped row is redrawn.
            mAdapter.notifyItemChanged(position)
            updateSelectCount()
        }
        val selectAll = View.OnClickListener {
            // If every row is already ticked, the tap clears them all; otherwise it ticks them
            // all. On an empty list the flag is false and nothing changes.
            val all = mAdapter.data.isNotEmpty() && mAdapter.data.all { it.isNaticeSelect }
            mAdapter.data.forEach { it.isNaticeSelect = !all }
            mAdapter.notifyDataSetChanged()
            updateSelectCount()
        }
        binding.ivSelectall.setOnClickListener(selectAll)
        binding.tvSelectall.setOnClickListener(selectAll)
        binding.tvConfirm.setOnClickListener {
            val selected = getSelected()
            // With nothing ticked, no dialog appears and nothing is sent; updateSelectCount also
            // keeps the button disabled in that case.
            if (selected.isEmpty()) return@setOnClickListener
            loadingDialog.showLoading()
            mViewModel.doAgree(selected)
        }
    }

    private fun getSelected(): List<SynergyEntity.SynergyBean.SynergyItemBean> =
        mAdapter.data.filter { it.isNaticeSelect }

    private fun updateSelectCount() {
        val count = getSelected().size
        binding.tvCount.text = getString(R.string.batch_process_selected_count, count)
        // The select-all icon shows selected only when every row is ticked and at least one row
        // exists. For example, 3 of 3 counts, but 0 of 0 does not.
        val all = mAdapter.data.isNotEmpty() && count == mAdapter.data.size
        binding.ivSelectall.setImageResource(if (all) R.drawable.icon_batch_selected else R.drawable.icon_batch_unselected)
        binding.tvConfirm.isEnabled = count > 0
    }
}
