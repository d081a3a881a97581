/*
 * Drives SearchActivity's search screen through its binding: the search box, a four-page pager
 * with custom tabs, and the soft keyboard. The init method wires a text watcher that posts every
 * edit into the activity-scoped SearchKeywordViewModel, which the result fragments read. It then
 * builds pages and tabs for page types 1 to 4 in the same order, and requests the keyboard after a
 * short delay. Callers can use setSearchText and switchTab to set the query and page from outside,
 * and hideInputMethod to close the keyboard.
 */
package com.rallerel.oa.search.ui

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.rallerel.oa.base.adapter.MgFragmentPageAdapter
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.widget.TabItemView
import com.rallerel.oa.databinding.ActivitySearchBinding
import com.rallerel.oa.search.entity.SearchPageFactory
import com.rallerel.oa.search.viewmodel.SearchKeywordViewModel

/**
 * 搜索view
 */
class SearchView(activity: SearchActivity) {

    private val mActivity = activity
    private val mBinding = activity.binding

    /**
     * Lazy, so it is fetched on first use; it resolves to the same instance the result fragments
     * get from the activity.
     */
    val mSearchKeywordViewModel by lazy {
        ViewModelProvider(mActivity).get(SearchKeywordViewModel::class.java)
    }

    fun init() {
        initSearch()
        initTab()
        showSoftInput()
    }

    fun setSearchText(text: String) {
        // Identical text is skipped, so the same keyword is not posted again and the keyboard
        // stays open. Otherwise setText fires the watcher, the cursor moves to the end and the
        // keyboard is hidden.
        if (!mBinding.searchContainer.searchEdit.text.toString().equals(text)) {
            mBinding.searchContainer.searchEdit.setText(text)
            mBinding.searchContainer.searchEdit.setSelection(text.length)
            hideInputMethod()
        }
    }

    private fun initSearch() {
        mBinding.searchContainer.tvCancel.setOnClickListener {
            mActivity.finish()
        }
        mBinding.searchContainer.ivDelete.setOnClickListener {
            // Clearing goes through the watcher, which posts the empty keyword and hides this
            // button.
            mBinding.searchContainer.searchEdit.setText("")
        }
        mBinding.searchContainer.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // postValue delivers on the main thread later; if several edits are posted before
                // it runs, observers see only the latest.
                mSearchKeywordViewModel.mKeyword.postValue(s?.toString())
                if (TextUtils.isEmpty(s?.toString())) {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift.
                    mBinding.searchContainer.ivDelete.visibility = View.INVISIBLE
                } else {
                    mBinding.searchContainer.ivDelete.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun initTab() {
        mBinding.viewPager.adapter = MgFragmentPageAdapter(mActivity.supportFragmentManager).apply {
            // Pages are added in type order 1 to 4, so each pager index is the type minus one,
            // which switchTab relies on.
            addTabFragment(SearchPageFactory.getPageFragment(1))
            addTabFragment(SearchPageFactory.getPageFragment(2))
            addTabFragment(SearchPageFactory.getPageFragment(3))
            addTabFragment(SearchPageFactory.getPageFragment(4))
        }
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // setupWithViewPager fills tabs from the adapter. They are removed and rebuilt as
        // TabItemViews in the same order, with only the first marked selected.
        mBinding.tabLayout.removeAllTabs()
        createTab(SearchPageFactory.getPageName(1), true)
        createTab(SearchPageFactory.getPageName(2))
        createTab(SearchPageFactory.getPageName(3))
        createTab(SearchPageFactory.getPageName(4))

        // The superclass moves the pager to the tapped tab, then the position is passed to the tab
        // layout's own selectTab.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(mBinding.viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                mBinding.tabLayout.selectTab(tab.position)
            }
        })
    }

    private fun createTab(text: String, isSelect: Boolean = false) {
        mBinding.tabLayout.addTabView(TabItemView(mActivity).apply {
            tabText = text
            isTabSelect = isSelect
        })
    }

    fun hideInputMethod() {
        ContactsSafeLoadHelper.safeLoad {
            val imm = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Skips hiding once the activity is destroyed; the whole call runs inside
            // ContactsSafeLoadHelper.safeLoad.
            if (!mActivity.isDestroyed) {
                imm.hideSoftInputFromWindow(mBinding.searchContainer.searchEdit.windowToken, 0)
            }
        }
    }

    fun switchTab(tabType: Int) {
        // Maps a page type to its pager index, e.g. type 3 gives index 2. Unknown types give -1
        // and leave the current page unchanged.
        val index = when (tabType) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> -1
        }
        if (index >= 0) {
            mBinding.viewPager.setCurrentItem(index, true)
        }
    }

    private fun showSoftInput() {
        val searchEdit = mBinding.searchContainer.searchEdit
        // Posted with a 200 ms delay, so focus and the keyboard request run after init has
        // returned.
        searchEdit.postDelayed({
            ContactsSafeLoadHelper.safeLoad {
                searchEdit.requestFocus()
                (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(searchEdit, 0)
            }
        }, 200)
    }
}
