/*
 * Shows the search results for one page type, which it reads from the fragment arguments. It takes
 * the keyword and recommend view models from the activity and gets a page view model from
 * SearchPageFactory. Each time that page view model's LiveData emits, it resets the empty-state
 * text and visibility, gives the adapter the current keyword and replaces the list with the
 * processed data. Clicking a SearchResultData row saves the current keyword as a search record,
 * then jumps via the factory.
 */
package com.rallerel.oa.search.ui

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.databinding.FragmentSearchResultBinding
import com.rallerel.oa.search.adapter.SearchResultAdapter
import com.rallerel.oa.search.entity.SearchPageFactory
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.viewmodel.BaseSearchViewModel
import com.rallerel.oa.search.viewmodel.SearchKeywordViewModel
import com.rallerel.oa.search.viewmodel.SearchRecommendViewModel

class SearchCommonResultFragment : BaseFragment<FragmentSearchResultBinding>(), OnItemClickListener {

    /**
     * Star-projected because the factory may return a view model for any data type; while it is
     * null no results are observed.
     */
    private var mViewModel: BaseSearchViewModel<*>? = null
    private var mKeywordViewModel: SearchKeywordViewModel? = null
    private var mSearchRecommendViewModel: SearchRecommendViewModel? = null
    /**
     * Stays 0 when arguments are missing or lack the key, since Bundle.getInt returns 0 then.
     */
    private var mPageType: Int = 0

    private val mAdapter: SearchResultAdapter by lazy { SearchResultAdapter() }

    override fun initData() {
        super.initData()
        arguments?.apply {
            mPageType = getInt(EXTRA_KEY_PAGE_TYPE)
        }

        activity?.apply {
            // Activity-scoped, so every result tab reads the same keyword that SearchView writes
            // from the search box.
            mKeywordViewModel = ViewModelProvider(this).get(SearchKeywordViewModel::class.java)
            mSearchRecommendViewModel = ViewModelProvider(this).get(SearchRecommendViewModel::class.java)
        }

        mViewModel = SearchPageFactory.getPageViewModel(activity, mPageType)
        // The keyword is read once per emission, so the list refreshes only when the page view
        // model emits, not when the keyword alone changes.
        mViewModel?.mLiveData?.observe(this) {
            val keyword = mKeywordViewModel?.mKeyword?.value ?: ""
            // A missing or empty keyword falls back to the default no-result text; otherwise the
            // text is built from the keyword.
            if (mViewModel == null || TextUtils.isEmpty(keyword)) {
                binding.tvEmpty.text = getResString(R.string.search_no_result_default)
            } else {
                binding.tvEmpty.text = SearchPageFactory.getSpannableKeyword(keyword)
            }

            // Emptiness is judged on the raw dataList, before processPageData runs.
            binding.rlEmpty.isVisible = CollectionUtil.isEmpty(it.dataList)
            // Set before the list is replaced so the rebound rows use the current keyword.
            mAdapter.keyword = keyword
            mAdapter.setNewInstance(SearchPageFactory.processPageData(it.dataList, mPageType).toMutableList())
        }

        // Initial text shown until the first emission.
        binding.tvEmpty.text = getResString(R.string.search_no_result_default)
        binding.ivEmpty.apply {
            val request = ImageRequest.Builder(context)
                .data(R.drawable.empty_icon_data)
                .target(this)
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataObj = adapter.getItem(position)
        if (dataObj is SearchResultData) {
            // Saves the keyword as it is at click time, or an empty string when it is null.
            mSearchRecommendViewModel?.saveSearchRecord(mKeywordViewModel?.mKeyword?.value ?: "")
            SearchPageFactory.jump(activity, dataObj)
        }
    }

    companion object {
        const val EXTRA_KEY_PAGE_TYPE = "key_page_type"
    }
}
