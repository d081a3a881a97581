/*
 * Shows forward-search results for a keyword, searching contacts and groups (groups only for guest
 * accounts). ForwardSearchContactViewModel and ForwardSearchGroupViewModel each post results, and
 * ForwardTotalSearchViewModel merges them into mTotalData, which fills the single adapter. Item
 * taps are posted to the activity-scoped ChatForwardViewModel, which is shared with the activity.
 * Its check-mode and deselect events are applied back to the list. The constructor keyword is
 * searched in initData, and later keywords go through doSuggestion.
 */
package com.rallerel.oa.im.widget.chatmenu.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.im.databinding.FragmentForwardSuggestionBinding
import com.rallerel.oa.im.widget.chatmenu.ChatForwardViewModel
import com.rallerel.oa.im.widget.chatmenu.adapter.ChatForwardAdapter
import com.rallerel.oa.im.widget.chatmenu.viewmodel.ForwardSearchContactViewModel
import com.rallerel.oa.im.widget.chatmenu.viewmodel.ForwardSearchGroupViewModel
import com.rallerel.oa.im.widget.chatmenu.viewmodel.ForwardTotalSearchViewModel

/**
 * 转发搜索结果界面
 */
class ForwardSuggestionFragment(var isCheckMode: Boolean, keyword: String) : BaseFragment<FragmentForwardSuggestionBinding?>() {
    /**
     * Scoped to the host activity, so its LiveData is shared with it; the cast requires the host
     * to be ForwardChatActivity.
     */
    private val mViewModel by lazy {
        ViewModelProvider(activity as ForwardChatActivity).get(
                ChatForwardViewModel::class.java)
    }
    /**
     * Fragment-scoped, so merged results live and die with this fragment.
     */
    private val mSearchTotalViewModel by lazy {
        ViewModelProvider(this).get(ForwardTotalSearchViewModel::class.java)
    }
    private val mSearchContactsViewModel: ForwardSearchContactViewModel by lazy {
        ViewModelProvider(this).get(ForwardSearchContactViewModel::class.java)
    }
    private val mSearchGroupViewModel: ForwardSearchGroupViewModel by lazy {
        ViewModelProvider(this).get(ForwardSearchGroupViewModel::class.java)
    }
    /**
     * Last keyword searched, used by doSuggestion to skip repeats.
     */
    private var mPreKeyWord: String = keyword
    private val mRecentAdapter: ChatForwardAdapter<BaseContacts> by lazy {
        ChatForwardAdapter<BaseContacts>()
    }

    /**
     * Used by the fragment manager when it recreates the fragment.
     */
    constructor() : this(false, "")

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        // The adapter's mode is set before it is attached, so the first bind already uses it.
        mRecentAdapter.isCheckMode = isCheckMode
        binding?.recycler?.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = mRecentAdapter
        }
    }

    override fun initListener() {
        // In check mode a tap toggles the tick; in either mode the contact is posted, so the
        // activity sees single and multiple picks alike.
        mRecentAdapter.setOnItemClickListener { adapter, _, i ->
            val contacts = adapter.data[i] as BaseContacts
            if (mRecentAdapter.isCheckMode) { //多选，只更新 当前item 的选中状态
                contacts.isMoreSelected = !contacts.isMoreSelected
                mRecentAdapter.notifyItemChanged(i)
            }
            //通知 搜索结果中选中的联系人
            mViewModel.mSelectedPersonSearch.postValue(contacts)
        }
    }

    override fun initData() {
        mViewModel.mSelectedPersonBottom?.observe(this) { contacts: BaseContacts? -> }
        // Unticks a contact deselected elsewhere, but only if the list holds it; contains depends
        // on BaseContacts equality.
        mViewModel.mSelectDetail.observe(this) { contacts: BaseContacts? ->
            if (contacts != null && mRecentAdapter.data.contains(contacts)) {
                contacts.isMoreSelected = false
                mRecentAdapter.notifyDataSetChanged()
            }
        }
        // Switching mode clears every tick, so no selection carries over between modes.
        mViewModel.mCheckMode.observe(this) { checkMode: Boolean ->
            for (obj in mRecentAdapter.data) {
                obj.isMoreSelected = false
            }
            mRecentAdapter.isCheckMode = checkMode
            mRecentAdapter.notifyDataSetChanged()
        }

        //监听 聚合 数据
        mSearchTotalViewModel.mTotalData.observe(this) { wrap ->
            if (wrap == null) {
                // A null result shows the empty view but leaves the recycler's visibility
                // unchanged, so it stays INVISIBLE if doSuggestion hid it.
                updateEmpty(View.VISIBLE)
            }
            if (wrap != null) {
                updateEmpty(View.GONE)
                // Replaces the whole list with the merged results and shows the recycler again.
                mRecentAdapter.setList(wrap.dataList)
                binding?.recycler?.visibility = View.VISIBLE
            }
        }
        // 获取搜索 通讯录的数据
        mSearchContactsViewModel.mLiveData.observe(this) { wrap -> mSearchTotalViewModel.collectSearchResultData(wrap) }
        // 群组的
        mSearchGroupViewModel.mLiveData.observe(this) { wrap -> mSearchTotalViewModel.collectSearchResultData(wrap) }
        // Runs after every observer is registered, so the first results reach
        // collectSearchResultData and then the adapter.
        if (!TextUtils.isEmpty(mPreKeyWord)) { //有预设关键字，开始 筛选
            mRecentAdapter.searchKey = mPreKeyWord
            search(mPreKeyWord)
        }
    }

    /**
     * 执行 搜索
     * @param keyword 关键字
     */
    fun doSuggestion(keyword: String) {
        // An empty keyword leaves the previous results on screen.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // For example, with constructor keyword "ab", doSuggestion("ab") returns here, so the
        // preset search is not run twice.
        if (mPreKeyWord == keyword) {
            return //相同的关键字
        }

        //搜索进行中，先隐藏列表
        binding?.recycler?.visibility = View.INVISIBLE
        // Stored before searching, so a repeat of this keyword while results load is also skipped.
        mPreKeyWord = keyword
        mRecentAdapter.searchKey = keyword

        search(keyword)
    }

    /**
     * 搜索空布局显示控制
     */
    private fun updateEmpty(visibility: Int) {
        binding?.emptyContainer?.visibility = visibility
    }

    private fun search(keyword: String) {
        // Guests query groups only, so mTotalData then merges group results alone; setKeyword
        // comes before the searches in both branches.
        if (AppUtils.isGuestVersion) {
            //访客账号只搜索 群组
            mSearchTotalViewModel.setKeyword(keyword)
            mSearchGroupViewModel.search(keyword)
        } else {
            mSearchTotalViewModel.setKeyword(keyword)
            mSearchContactsViewModel.search(keyword)
            mSearchGroupViewModel.search(keyword)
        }
    }
}
