/*
 * Fragment that searches contacts by keyword and lets the user toggle selections from the results,
 * which are kept in an activity-scoped SelectContactViewModel shared with the host. initData sets
 * up the title bar and list, and picks which SearchViewModel LiveData feeds the adapter based on
 * the selection mode. initListener focuses the search box, runs a search on each text change, and
 * routes back presses. search cancels any running job before starting the one that matches the
 * mode. Back press clears the text and list, then notifies mBackPressListener.
 */
package com.rallerel.oa.contacts.ui.select

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.getString as getResourceString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.SelectedListAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSearchBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.SearchViewModel
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel
import com.rallerel.oa.contacts.viewmodel.select.isOnlySelectDepartment
import com.rallerel.oa.contacts.viewmodel.select.isOnlySelectUser
import com.rallerel.oa.contacts.viewmodel.select.isSelectDepartAndUser

import kotlinx.coroutines.Job

/**
 * Implements OnItemClickListener itself, so taps on adapter rows arrive in onItemClick.
 */
class SearchContactsFragment : BaseFragment<FragmentContactsSearchBinding>(),
    OnItemClickListener {

    /**
     * Scoped to this fragment rather than the activity, and created on first access.
     */
    private val mSearchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    private val mAdapter: SelectedListAdapter by lazy {
        SelectedListAdapter(true)
    }

    /**
     * Job of the most recent search, kept so it can be cancelled when the keyword changes or is
     * cleared.
     */
    private var mSearchJob: Job? = null

    /**
     * Set from outside by the host; when null, a back press only clears the search state.
     */
    var mBackPressListener: OnBackPressListener? = null

    /**
     * Activity-scoped, so selections made here are visible to other fragments of the same
     * activity. It stays null if no activity is attached when initData runs, which disables
     * searching and selection.
     */
    private var mSelectContactViewModel: SelectContactViewModel? = null

    override fun initData() {
        super.initData()
        binding.layoutSearchTitle.layoutTitle.tvTitle.text = getResourceString(R.string.contacts_select)
        binding.layoutSearchTitle.layoutTitle.ivLoginBack.setOnClickListener {
            onBackPress()
        }
        binding.layoutSearchTitle.layoutTitle.line.visibility = View.INVISIBLE

        activity?.let {
            mSelectContactViewModel = ViewModelProvider(it).get(SelectContactViewModel::class.java)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling, meaning any non-idle state, hides the keyboard so it stops
                // covering results.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideInputMethod()
                }
            }
        })
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        mAdapter.mSelectedChecker = mSelectContactViewModel
        mAdapter.setOnItemClickListener(this)

        // Only the first matching mode's LiveData is observed. If no mode matches, nothing ever
        // fills the list.
        mSelectContactViewModel?.let { viewModel ->
            viewModel.selectedLiveData.observe(viewLifecycleOwner) {
                // The whole list is redrawn because one selection change can alter the checked
                // state of any visible row.
                mAdapter.notifyDataSetChanged()
            }
            if (viewModel.isOnlySelectUser()) {
                mSearchViewModel.personListLiveData.observe(viewLifecycleOwner) {
                    mAdapter.setNewInstance(it?.toMutableList())
                }
            } else if (viewModel.isOnlySelectDepartment()) {
                mSearchViewModel.departmentLiveData.observe(viewLifecycleOwner) {
                    mAdapter.setNewInstance(it?.toMutableList())
                }
            } else if (viewModel.isSelectDepartAndUser()) {
                mSearchViewModel.collectionLiveData.observe(viewLifecycleOwner) {
                    mAdapter.setNewInstance(it?.toMutableList())
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutSearchTitle.searchEdit.setHint(R.string.contacts_search_hint_keyword)
        // 默认获取焦点, 弹出输入键盘
        binding.layoutSearchTitle.searchEdit.isFocusableInTouchMode = true
        binding.layoutSearchTitle.searchEdit.requestFocus()
        showInputMethod()

        binding.layoutSearchTitle.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Deleting the last character leaves key empty. The pending search is then cancelled
            // and the list cleared instead of searching for an empty string.
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                if (!TextUtils.isEmpty(key)) {
                    search(key)
                } else {
                    mSearchJob?.cancel()
                    mAdapter.setNewInstance(null)
                }
            }

        })

        activity?.let {
            // Tied to viewLifecycleOwner, so the callback is removed with the view. While
            // registered and enabled, it handles back before the activity's default.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPress()
                }

            })
        }
    }

    private fun search(keyword: String) {
        // Cancels the earlier search so its result does not race the new keyword's.
        if (mSearchJob?.isActive == true) {
            mSearchJob?.cancel()
        }

        // Uses the same mode checks in the same order as initData. If the view model is null, no
        // search starts.
        mSelectContactViewModel?.let { viewModel ->
            if (viewModel.isOnlySelectUser()) {
                mSearchJob = mSearchViewModel.selectPersonByWord(keyword)
            } else if (viewModel.isOnlySelectDepartment()) {
                mSearchJob = mSearchViewModel.selectDepartmentByName(keyword)
            } else if (viewModel.isSelectDepartAndUser()) {
                mSearchJob = mSearchViewModel.selectPersonAndDepartmentByName(keyword, true)
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Items that are not BaseContacts are ignored.
        if (item is BaseContacts) {
            mSelectContactViewModel?.onContactSelectChange(item)
        }
    }

    private fun onBackPress() {
        // Setting empty text fires afterTextChanged, which cancels the search job and clears the
        // list. The explicit clear on the next line repeats this regardless of the listener.
        binding.layoutSearchTitle.searchEdit.setText("")
        mAdapter.setNewInstance(null)
        mBackPressListener?.onBackPress()
    }

    private fun hideInputMethod() {
        activity?.let {
            // The activity's destroyed state is rechecked inside the block before touching the
            // window token.
            ContactsSafeLoadHelper.safeLoad {
                val im = it.application.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                if (!it.isDestroyed) {
                    im.hideSoftInputFromWindow(
                        binding.layoutSearchTitle.searchEdit.windowToken, 0)
                }
            }
        }
    }

    private fun showInputMethod() {
        activity?.let {
            ContactsSafeLoadHelper.safeLoad {
                val im = it.application.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                if (!it.isDestroyed) {
                    // SHOW_IMPLICIT marks the request as not user-initiated, so the system may
                    // decline to show the keyboard.
                    im.showSoftInput(binding.layoutSearchTitle.searchEdit,
                        InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * Implemented by the host to react once the search text and results have been cleared.
     */
    interface OnBackPressListener {
        fun onBackPress()
    }
}
