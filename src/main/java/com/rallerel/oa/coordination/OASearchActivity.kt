/*
 * Hosts a search screen where a keyword box, a four-column type grid and an optional start/end
 * time filter all edit one shared SearchRequestState. Each change then passes that state to an
 * embedded OASearchContentFragment. initView builds the header, the type grid and the fragment,
 * and initListener wires each control so that every filter change resets pageIndex to 1 before
 * calling doSearch. doSearch forwards the state only once the fragment is added, so the fragment
 * handles every request. The time pickers check the range through compareTo and roll back a
 * rejected pick.
 */
package com.rallerel.oa.coordination

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.adapter.FilterTypeAdapter
import com.rallerel.oa.coordination.constants.OAHelper
import com.rallerel.oa.coordination.databinding.ActivityOaSearchBinding
import com.rallerel.oa.coordination.entity.SearchRequestState
import com.rallerel.oa.coordination.fragment.OASearchContentFragment
import com.rallerel.oa.coordination.view.OASearchView
import com.rallerel.oa.ui.widget.dialog.TimeChooseDialog
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import java.sql.Timestamp
import java.util.Date

class OASearchActivity : BaseActivity<ActivityOaSearchBinding>() {
    /**
     * Created once and reused, so showSearchContentFragment shows the existing instance again
     * instead of adding a second copy.
     */
    private var mSearchResultFragment: OASearchContentFragment? = null
    private var mFilterTypeAdapter: FilterTypeAdapter? = null

    /**
     * True while the time filter row is open; every tap on the time filter icon flips it.
     */
    private var mShowTimeFilter = false

    /**
     * One request object is changed in place by every filter handler and passed to each search, so
     * keyword, type and time filters add up rather than replace one another.
     */
    var mCurrentRequestState = SearchRequestState()

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        ScreenUtil.init(this)
        initView()
    }

    private fun initView() {
        binding.let {
            it.header.ivRight.visibility = View.GONE
            it.header.tvTitle.text = R.string.oa_search_title.getString()
            it.header.line.visibility = View.INVISIBLE
            it.header.ivLoginBack.setOnClickListener {
                finish()
            }
            it.searchContainer.apply {
                tvCancel.visibility = View.GONE
                timeFilterIcon.visibility = View.VISIBLE
            }
            // Kept in a field because initListener attaches the item click listener to it; if
            // initListener ran before this line, the safe call there would attach nothing.
            mFilterTypeAdapter = FilterTypeAdapter(
                R.layout.layout_search_type_item,
                OAHelper.createSearchTabList(AppUtils.context)
            )
            it.typeRecycler.apply {
                // Four type tabs per row.
                layoutManager = GridLayoutManager(context, 4)
                adapter = mFilterTypeAdapter
            }

            showSearchContentFragment()
        }
    }

    private fun showSearchContentFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (mSearchResultFragment == null) {
            mSearchResultFragment = OASearchContentFragment()
        }
        binding.fragmentContainer.visibility = View.VISIBLE
        mSearchResultFragment?.run {
            if (isAdded) {
                fragmentTransaction.show(this)
            } else {
                // On first show the fragment is added under the tag search_content into
                // fragment_container; later calls only show it, so it is never added twice.
                fragmentTransaction.add(R.id.fragment_container, this, "search_content")
            }
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, and the
        // transaction still runs asynchronously.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun initListener() {
        binding.run {
            searchContainer.timeFilterIcon.setOnClickListener {
                // The times and both labels are cleared both when the row opens and when it
                // closes. Closing also reruns the search from page 1, so results stop using the
                // removed range.
                mCurrentRequestState.timeReset()
                startTime.text = ""
                endTime.text = ""
                if (!mShowTimeFilter) {
                    timeContainer.visibility = View.VISIBLE
                } else {
                    timeContainer.visibility = View.GONE
                    mCurrentRequestState.pageIndex = 1
                    doSearch(mCurrentRequestState)
                }
                mShowTimeFilter = !mShowTimeFilter
            }

            startTime.setOnClickListener {
                showTimeChoseDialog {
                    val d = ConvertUtil.dateToString(it)
                    val previousText = startTime.text
                    val previousDate = mCurrentRequestState.startDate
                    startTime.text = d
                    // Stored before the check so compareTo sees the new pick. A rejected pick is
                    // rolled back and starTime is only updated when the range is valid, so it
                    // never reaches the request.
                    mCurrentRequestState.startDate = it
                    // compareTo returns -1 only when both dates are set and the start is later
                    // than the end; equal dates pass.
                    if (compareTo() == -1) {
                        mCurrentRequestState.startDate = previousDate
                        startTime.text = previousText
                        ToastUtil.showToastShort("开始时间需要早于结束时间")
                        return@showTimeChoseDialog
                    }
                    mCurrentRequestState.pageIndex = 1
                    // Milliseconds are cut to whole seconds, so 1700000000123 ms becomes
                    // 1700000000.
                    mCurrentRequestState.starTime = Timestamp(it.time).time / 1000
                    doSearch(mCurrentRequestState)
                }
            }

            endTime.setOnClickListener {
                showTimeChoseDialog {
                    val d = ConvertUtil.dateToString(it)
                    val previousText = endTime.text
                    val previousDate = mCurrentRequestState.endDate
                    endTime.text = d
                    // Same order as the start picker: endDate is stored first, a rejected pick is
                    // rolled back and endTime only changes when the range is valid.
                    mCurrentRequestState.endDate = it
                    if (compareTo() == -1) {
                        mCurrentRequestState.endDate = previousDate
                        endTime.text = previousText
                        ToastUtil.showToastShort("结束时间需要晚于开始时间")
                        return@showTimeChoseDialog
                    }
                    mCurrentRequestState.pageIndex = 1
                    mCurrentRequestState.endTime = Timestamp(it.time).time / 1000
                    doSearch(mCurrentRequestState)
                }
            }

            // Tapping the chosen-type label sets searchType to an empty string, shows the grid
            // again and searches from page 1.
            typeContainer.setOnClickListener {
                mCurrentRequestState.pageIndex = 1
                mCurrentRequestState.searchType = ""
                typeContainer.visibility = View.GONE
                typeRecycler.visibility = View.VISIBLE
                doSearch(mCurrentRequestState)
            }

            mFilterTypeAdapter?.setOnItemClickListener { _, _, position ->
                val item = mFilterTypeAdapter?.data?.get(position)
                item?.let { tab ->
                    val tabId = tab.tabType
                    val tabName = tab.tabName
                    mCurrentRequestState.pageIndex = 1
                    // A tab with no tabType searches with an empty type, the same value used when
                    // the type filter is cleared.
                    mCurrentRequestState.searchType = tabId ?: ""
                    typeRecycler.visibility = View.GONE
                    typeContainer.visibility = View.VISIBLE
                    typeTitle.text = tabName
                    doSearch(mCurrentRequestState)
                }
            }

            // Each keyword reported by OASearchView replaces searchKey and restarts at page 1; the
            // type and time filters in the shared state are kept.
            val oaSearchView = OASearchView(this@OASearchActivity, object : OASearchView.OnKeywordListener {
                override fun onKeyword(keyword: String) {
                    mCurrentRequestState.pageIndex = 1
                    mCurrentRequestState.searchKey = keyword
                    doSearch(mCurrentRequestState)
                }
            })
            oaSearchView.initSearch()
        }
    }

    /**
     * Public, so other code can start a search. Nothing happens while the fragment is missing or
     * not yet added, for example before its add transaction has run.
     */
    fun doSearch(requestState: SearchRequestState) {
        mSearchResultFragment?.let {
            if (it.isAdded) {
                it.doSearch(requestState)
            }
        }
    }

    private fun showTimeChoseDialog(onPickListener: (Date) -> Unit) {
        TimeChooseDialog.showTimeChoseDialog(this, onPickListener)
    }

    /**
     * This is not Comparable.compareTo: it checks the two stored dates. It returns -1 when the
     * start is after the end, and 0 otherwise, including when either date is null. Example: start
     * 10:00 and end 09:00 make Date.compareTo return 1, so this returns -1.
     */
    fun compareTo(): Int {
        return if (mCurrentRequestState.startDate != null && mCurrentRequestState.endDate != null) {
            if (mCurrentRequestState.startDate!!.compareTo(mCurrentRequestState.endDate) == 1) {
                -1
            } else {
                0
            }
        } else 0
    }
}
