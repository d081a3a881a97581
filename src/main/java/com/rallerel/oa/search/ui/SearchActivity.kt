/*
 * Runs a search screen that sends one keyword to several ViewModels and gathers their results in
 * one place. Each keyword from SearchKeywordViewModel is shown in SearchView, passed to
 * SearchCollectionViewModel, and searched by the contact, group and message ViewModels. Each of
 * those three publishes results through its LiveData, and the activity forwards them to
 * collectSearchResultData. SearchView must exist before the observers fire, because the keyword
 * observer writes to it.
 */
package com.rallerel.oa.search.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.databinding.ActivitySearchBinding
import com.rallerel.oa.search.viewmodel.SearchCollectionViewModel
import com.rallerel.oa.search.viewmodel.SearchContactViewModel
import com.rallerel.oa.search.viewmodel.SearchGroupViewModel
import com.rallerel.oa.search.viewmodel.SearchKeywordViewModel
import com.rallerel.oa.search.viewmodel.SearchMessageViewModel
import com.rallerel.oa.search.viewmodel.SearchRecommendViewModel

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    /**
     * Assigned in initSearchView, so reading it before onCreate throws.
     */
    lateinit var mView: SearchView

    /**
     * Each ViewModel is created on first access, scoped to this activity.
     */
    private val mContactViewModel by lazy {
        ViewModelProvider(this).get(SearchContactViewModel::class.java)
    }

    private val mGroupViewModel by lazy {
        ViewModelProvider(this).get(SearchGroupViewModel::class.java)
    }

    private val mMessageViewModel by lazy {
        ViewModelProvider(this).get(SearchMessageViewModel::class.java)
    }

    private val mSearchCollectionViewModel by lazy {
        ViewModelProvider(this).get(SearchCollectionViewModel::class.java)
    }

    private val mSearchRecommendViewModel by lazy {
        ViewModelProvider(this).get(SearchRecommendViewModel::class.java)
    }

    private val mSearchKeywordViewModel by lazy {
        ViewModelProvider(this).get(SearchKeywordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSearchView()
        // The view is built first because every observer registered here may call mView.
        initViewModels()
    }

    private fun initSearchView() {
        mView = SearchView(this)
        mView.init()
    }

    private fun initViewModels() {
        mSearchKeywordViewModel.mKeyword.observe(this) {
            mView.setSearchText(it)
            mSearchCollectionViewModel.setKeyword(it)
            mContactViewModel.search(it)
            mGroupViewModel.search(it)
            mMessageViewModel.search(it)
        }

        // Recommendations load once per onCreate, whatever the keyword.
        mSearchRecommendViewModel.loadData()

        // The contact, group and message results all feed the same collector.
        mContactViewModel.mLiveData.observe(this) {
            mSearchCollectionViewModel.collectSearchResultData(it)
        }

        mGroupViewModel.mLiveData.observe(this) {
            mSearchCollectionViewModel.collectSearchResultData(it)
        }

        mMessageViewModel.mLiveData.observe(this) {
            mSearchCollectionViewModel.collectSearchResultData(it)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.touchView.setOnTouchListener { v, event ->
            mView.hideInputMethod()
            // Returning false leaves the touch unconsumed, so views underneath still get it after
            // the keyboard hides.
            false
        }
    }

    fun switchTab(tabType: Int) {
        mView.switchTab(tabType)
    }
}
