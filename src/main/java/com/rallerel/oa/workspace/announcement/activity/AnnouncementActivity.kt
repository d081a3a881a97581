/*
 * Shows a paged list of announcements with pull-to-refresh and load-more, plus a search button
 * that opens CoordinationSearchActivity. The refresh layout's gestures call the view model's
 * refreshData and loadMoreData. The view model answers through announcementList, which replaces
 * the adapter's rows, and through refreshEnd and loadMoreEnd, which close the matching spinner.
 * viewModel must be assigned in onInitializeUI before initData registers its observer.
 */
package com.rallerel.oa.workspace.announcement.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.coordination.CoordinationSearchActivity
import com.rallerel.oa.databinding.ActivityAnnouncementBinding
import com.rallerel.oa.ui.widget.DefaultHeader
import com.rallerel.oa.workspace.announcement.adapter.AnnouncementListAdapter
import com.rallerel.oa.workspace.announcement.viewmodel.AnnouncementViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * 通知召告页面
 */
class AnnouncementActivity :BaseActivity<ActivityAnnouncementBinding>() {

    private lateinit var viewModel: AnnouncementViewModel
    private var mAdapter :AnnouncementListAdapter?= null


    override fun onInitializeUI(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(AnnouncementViewModel::class.java)
        binding.announcementTitleBar.setClickListener(
            onLeftAction = { finish() },
            onRightAction = { search() }
        )
        binding.refreshLayout.run {
            setRefreshHeader(DefaultHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            autoRefresh()
            setOnRefreshListener { viewModel.refreshData() }
            setOnLoadMoreListener { viewModel.loadMoreData() }
        }
        // The adapter starts on the view model's current data, and each announcementList emission
        // later swaps that out through setList.
        mAdapter = AnnouncementListAdapter(viewModel.getData())
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AnnouncementActivity)
            adapter = mAdapter
        }
        // finishRefresh gets zero delay plus the state's success and noMoreData flags, so a
        // refresh that reports no more data also stops further load-more.
        viewModel.refreshEnd.observe(this) { state ->
            binding.refreshLayout.finishRefresh(0, state.success, state.noMoreData)
        }
        viewModel.loadMoreEnd.observe(this) { state ->
            binding.refreshLayout.finishLoadMore(0, state.success, state.noMoreData)
        }

    }

    override fun initData() {
        viewModel.announcementList.observe(this){
            mAdapter?.setList(it)
            // Every emission triggers a full notifyDataSetChanged after setList, so all rows are
            // redrawn.
            mAdapter?.notifyDataSetChanged()
        }
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 搜索跳转
     */
    private fun search() {
        CoordinationSearchActivity.starCoordinationSearchPage(this, 2)
    }


}
