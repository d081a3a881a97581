/*
 * Shows search results in one fragment by switching between three panes: the recommendation list,
 * the result list and an empty-result view. Data comes from three ViewModels scoped to the host
 * activity, one each for collection results, recommendations and the current keyword. Each
 * collection emission loads the rows and then picks the pane. Row clicks save the keyword as a
 * search record and open the item's page. Child clicks clear history, post a history keyword, or
 * switch the activity's tab to a section.
 */
package com.rallerel.oa.search.ui

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.databinding.FragmentSearchCollectionBinding
import com.rallerel.oa.im.widget.chatmenu.widget.ChatTipsDialog
import com.rallerel.oa.search.adapter.SearchResultAdapter
import com.rallerel.oa.search.entity.SearchPageFactory
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.entity.SearchResultDataWrap
import com.rallerel.oa.search.entity.SearchSection
import com.rallerel.oa.search.viewmodel.SearchCollectionViewModel
import com.rallerel.oa.search.viewmodel.SearchKeywordViewModel
import com.rallerel.oa.search.viewmodel.SearchRecommendViewModel

class SearchCollectionResultFragment :
    BaseFragment<FragmentSearchCollectionBinding>(), OnItemClickListener {

    private val mCollectionAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter()
    }

    private val mRecommendAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter()
    }

    /**
     * These are fetched with the activity as owner, so anything using the same activity gets the
     * same instances; they stay null until initData runs.
     */
    var mCollectionViewModel: SearchCollectionViewModel? = null
    var mRecommendViewModel: SearchRecommendViewModel? = null
    var mKeywordViewModel: SearchKeywordViewModel? = null

    override fun initData() {
        super.initData()
        initCollectionList()
        initRecommendList()

        activity?.run {
            mCollectionViewModel = ViewModelProvider(this)
                .get(SearchCollectionViewModel::class.java)
            // The keyword is read from the keyword ViewModel each time data arrives and falls back
            // to an empty string when the ViewModel or its value is null.
            mCollectionViewModel!!.mCollectionLiveData.observe(this@SearchCollectionResultFragment) { dataWrap: SearchResultDataWrap ->
                val keyword = mKeywordViewModel?.mKeyword?.value ?: ""
                // The keyword is set before the new list so that rows bound from that list see the
                // current keyword.
                mCollectionAdapter.keyword = keyword
                mCollectionAdapter.setNewInstance(dataWrap.dataList)
                // The pane is chosen from the wrapper's own keyword, not the keyword ViewModel.
                // For example, a wrapper keyword of "" shows recommendations even when dataList
                // has rows.
                if (dataWrap.keyword.isNullOrEmpty()) {
                    //空关键词，展示推荐搜索列表
                    showRecommendList()
                } else {
                    if (CollectionUtil.isEmpty(dataWrap.dataList)) {
                        //搜索无结果
                        showCollectionEmpty(SearchPageFactory.getSpannableKeyword(keyword))
                    } else {
                        //有搜索结果
                        showCollectionList()
                    }
                }

            }
        }
        activity?.run {
            mRecommendViewModel = ViewModelProvider(this)
                .get(SearchRecommendViewModel::class.java)
            //搜索推荐数据刷新
            mRecommendViewModel!!.mRecommendLiveData.observe(this@SearchCollectionResultFragment) { dataWrap ->
                mRecommendAdapter.setNewInstance(dataWrap.toMutableList())
            }
        }
        activity?.run {
            // This is obtained after both observers are registered; they reach it only through
            // null-safe calls, so a missing value yields an empty keyword.
            mKeywordViewModel = ViewModelProvider(this).get(SearchKeywordViewModel::class.java)
        }
    }

    private fun initCollectionList() {
        binding.rvSearchResult.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvSearchResult.adapter = mCollectionAdapter
        // Only ids registered here fire the child listener; in this adapter that is the see-more
        // view, which onChildItemClick handles as a section click.
        mCollectionAdapter.addChildClickViewIds(R.id.llSeeMore)
        mCollectionAdapter.setOnItemChildClickListener { adapter, view, position ->
            onChildItemClick(adapter, view, position)
        }
        // The current keyword is saved as a search record before navigating; an absent keyword is
        // saved as an empty string.
        mCollectionAdapter.setOnItemClickListener { adapter, _, position ->
            mRecommendViewModel?.saveSearchRecord(mKeywordViewModel?.mKeyword?.value ?: "")
            (adapter.getItem(position) as? SearchResultData)?.let {
                SearchPageFactory.jump(activity, it)
            }
        }
        //对空结果设置默认的暂无展示结果
        binding.tvEmpty.text = com.rallerel.oa.base.utils.getString(R.string.search_no_result_default)
        binding.ivEmpty.load(R.drawable.empty_icon_data)

    }

    private fun initRecommendList() {
        binding.rvSearchRecommend.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvSearchRecommend.adapter = mRecommendAdapter
        mRecommendAdapter.addChildClickViewIds(R.id.ivDelete)
        mRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            onChildItemClick(adapter, view, position)
        }
        // Recommendation row clicks go to this fragment's onItemClick override, which navigates
        // without saving a search record.
        mRecommendAdapter.setOnItemClickListener(this)
    }

    /**
     * Each show method sets all three views, so exactly one pane is visible after any call.
     */
    private fun showRecommendList() {
        binding.rvSearchRecommend.visibility = View.VISIBLE
        binding.rvSearchResult.visibility = View.GONE
        binding.rlEmpty.visibility = View.GONE
    }

    private fun showCollectionList() {
        binding.rvSearchRecommend.visibility = View.GONE
        binding.rvSearchResult.visibility = View.VISIBLE
        binding.rlEmpty.visibility = View.GONE
    }

    private fun showCollectionEmpty(spannableString: SpannableStringBuilder) {
        binding.tvEmpty.text = spannableString
        binding.rvSearchRecommend.visibility = View.GONE
        binding.rvSearchResult.visibility = View.GONE
        binding.rlEmpty.visibility = View.VISIBLE
    }

    /**
     * 响应搜索结果列表点击[SearchResultAdapter]子项
     */
    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked child is dispatched by its view id.
        when (view.id) {
            R.id.ivDelete -> {
                activity?.run {
                    clearSearchRecord(this)
                }
            }
            R.id.tvSearchHistoryItem -> {
                val keyword = view.findViewById<TextView>(R.id.tvSearchHistoryItem).text.toString()
                // postValue delivers the history text to keyword observers later on the main
                // thread, not during this click.
                this.mKeywordViewModel?.mKeyword?.postValue(keyword)
            }
            R.id.llSeeMore -> {
                (adapter.getItem(position) as? SearchResultData)?.let {
                    onSectionClick(it)
                }
            }
        }
    }

    private fun clearSearchRecord(activity: Activity) {
        // The dialog cannot be dismissed by touching outside it. Only the positive button clears
        // records through the recommendation ViewModel; both buttons close the dialog.
        val dialog = ChatTipsDialog(activity)
        dialog.setMessage(com.rallerel.oa.base.utils.getString(R.string.search_delete_history))
            .isCanceledOnTouchOutside(false)
            .setOnClickBottomListener(object : ChatTipsDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    mRecommendViewModel?.clearSearchRecord()
                    dialog.dismiss()
                }

                override fun onNegativeClick() {
                    dialog.dismiss()
                }

            }).show()
    }


    /**
     * 搜索单结果列表点击回调
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.getItem(position) as? SearchResultData)?.let {
            // Rows whose item is not a SearchResultData are ignored.
            SearchPageFactory.jump(activity, it)
        }
    }

    /**
     * 搜索分段结果列表点击回调
     */
    private fun onSectionClick(itemData: SearchResultData) {
        // The tab switches only when the row holds a SearchSection and the host is a
        // SearchActivity; otherwise the click does nothing. The section type is mapped to a page
        // type to select the tab.
        if (itemData.data is SearchSection
            && activity is SearchActivity
        ) {
            (activity as SearchActivity).switchTab(
                SearchPageFactory.getPageType((itemData.data as SearchSection).sectionType)
            )
        }
    }
}
