/*
 * Shows approval search results page by page and opens a row's detail. doSearch stores the request
 * state, and request sends it through OAViewModel.doOASearch with isLoading set. The synergyBean
 * observer then replaces or extends the list according to isRefresh and stores total_page. The
 * scroll listener advances the same state object's pageIndex and requests again while pages
 * remain.
 */
package com.rallerel.oa.coordination.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.coordination.adapter.ApprovalAdapter
import com.rallerel.oa.coordination.databinding.FragmentOaSearchContentLayoutBinding
import com.rallerel.oa.coordination.entity.SearchRequestState
import com.rallerel.oa.coordination.entity.SynergyEntity
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.coordination.viewmodel.OAViewModel

/**
 * Results of OASearchActivity (approval/search): a new search shows page 1, scrolling to the end
 * loads the next page; a row opens the approval's detail.
 */
class OASearchContentFragment : BaseFragment<FragmentOaSearchContentLayoutBinding>() {

    /**
     * doSearch stores the caller's object, and load-more changes its pageIndex and isRefresh in
     * place.
     */
    private var mRequestState: SearchRequestState? = null
    /**
     * Total pages from the last response. It is 0 until a response arrives, which keeps load-more
     * off.
     */
    private var mTotalPage = 0
    /**
     * True while a request is out. It stops the scroll listener from sending a second page
     * request.
     */
    private var isLoading = false

    private val mOAViewModel: OAViewModel by lazy {
        ViewModelProvider(this).get(OAViewModel::class.java)
    }

    private val mAdapter by lazy {
        ApprovalAdapter<SynergyEntity.SynergyBean.SynergyItemBean>()
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // The detail screen gets the row's id, a_type and nid as extras.
            val intent = Intent(context, SynergyDetailActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("id", bean.id)
                putString("a_type", bean.a_type)
                putString("nid", bean.nid)
            })
            startActivity(intent)
        }
        binding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val state = mRequestState ?: return
                    // Only a downward scroll that reaches the bottom asks for more, and only while
                    // pageIndex < mTotalPage. For example, at page 2 of 3 it asks for page 3, and
                    // at page 3 of 3 it does nothing.
                    if (dy > 0 && !isLoading && !recyclerView.canScrollVertically(1) && state.pageIndex < mTotalPage) {
                        state.pageIndex += 1
                        state.isRefresh = false
                        request(state)
                    }
                }
            })
        }
        binding.empty.visibility = View.GONE
    }

    override fun initData() {
        mOAViewModel.synergyBean.observe(this) {
            isLoading = false
            // A response that arrives after the state became invalid is dropped, so it cannot
            // refill the list that doSearch cleared.
            if (mRequestState?.isInvalid() == true) return@observe
            // When no state has been stored, the response replaces the list.
            val isRefresh = mRequestState?.isRefresh ?: true
            // A failed load-more gives its page back, so the next scroll asks for it again.
            if (it == null && !isRefresh) mRequestState?.let { state -> state.pageIndex -= 1 }
            val list = it?.list ?: emptyList()
            // A null response sets the total to 0, which stops load-more until a new search.
            mTotalPage = it?.total_page ?: 0
            if (isRefresh) mAdapter.setList(list) else mAdapter.addData(list)
            // The empty view shows only when the list is empty after a response.
            binding.empty.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Searches from the state's page; page 1 replaces the results. A state without any filter
     * clears them.
     */
    fun doSearch(requestState: SearchRequestState) {
        mRequestState = requestState
        // A pageIndex of 1 or less replaces the results; a higher index appends to them.
        requestState.isRefresh = requestState.pageIndex <= 1
        mAdapter.searchInput = requestState.searchKey
        if (requestState.isInvalid()) {
            // Clears the rows and hides the empty view, so a state without any filter shows
            // neither results nor the empty message.
            mAdapter.setList(null)
            binding.empty.visibility = View.GONE
            return
        }
        request(requestState)
    }

    private fun request(state: SearchRequestState) {
        isLoading = true
        mOAViewModel.doOASearch(
            state.searchKey,
            if (state.starTime == 0L) "" else state.starTime.toString(),
            if (state.endTime == 0L) "" else state.endTime.toString(),
            state.pageIndex, state.searchType
        )
    }
}
