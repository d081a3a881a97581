/*
 * Shows a searchable contact list fed by FriendViewModel.friendList. initData attaches the
 * adapter, gets a selection model shared through the activity when adapterModel is not 0, then
 * observes friendList and starts the first load. Each emission sets selection flags in mode 1,
 * fills the adapter and switches the empty view. A keyword search goes through
 * selectFriendByKeyword, while clearing the box, tapping the empty view or a successful
 * FriendChangeEvent reloads through selectFriendByAccountType. Tapping an item either toggles its
 * selection and reports it, or opens user info.
 */
package com.rallerel.oa.contacts.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.TextWatcherAdapter
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.conatcts_api.event.FriendChangeEvent
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.EnterpriseContactsAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSearchBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.FriendViewModel
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel

/**
 * 外部联系人、内部员工
 */
open class ExternalContactsFragment : BaseFragment<FragmentContactsSearchBinding>() {
    /**
     * Set only in initData, and only when adapterModel is not 0 and the activity is attached. It
     * stays null otherwise, so every selection lookup or report becomes a no-op.
     */
    private var mSelectContactsViewModel: SelectContactViewModel? = null
    /**
     * Created on first access, so adapterModel is read at that point rather than during
     * construction.
     */
    private val mAdapter: EnterpriseContactsAdapter by lazy { EnterpriseContactsAdapter(adapterModel) }
    /**
     * Scoped to this fragment, unlike mSelectContactsViewModel, which is obtained through the
     * activity.
     */
    private val viewModel: FriendViewModel by lazy {
        ViewModelProvider(this).get(
            FriendViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContactsSafeLoadHelper.safeLoad {
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.setBackgroundColor(getColor(R.color.color_F2F3F4))
            initTitle()
            initSearchView()
        }
    }

    private val pageTitle: String? by lazy { arguments?.getString("title") }
    open fun initTitle() {
        binding.layoutSearchTitle.layoutTitle.apply {
            // A missing or empty "title" argument falls back to the contacts_internal_person
            // string.
            tvTitle.text = if (TextUtils.isEmpty(pageTitle)) com.rallerel.oa.base.utils.getString(R.string.contacts_internal_person) else pageTitle
            line.visibility = View.GONE
            ivLoginBack.setOnClickListener { activity?.finish() }
        }
    }

    /** 0: plain list, 1: selectable list */
    open val adapterModel: Int
        get() = 0

    internal fun initSearchView() {
        val binding = binding.layoutSearchTitle
        binding.searchEdit.hint = com.rallerel.oa.base.utils.getString(R.string.contacts_search_input_name_phone)
        // The delete icon shows only while there is text. Emptying the box, by typing or by
        // ivDelete, reloads the full list by account type.
        binding.searchEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                binding.ivDelete.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (TextUtils.isEmpty(s)) {
                    selectFriends()
                }

            }
        })
        // Only the IME search action runs a keyword search. Returning false for any other action
        // leaves it to default handling.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.searchEdit.text?.toString())
                true
            } else {
                false
            }
        }
        binding.searchIcon.setOnClickListener { search(binding.searchEdit.text?.toString()) }
        // Setting empty text fires afterTextChanged, which hides this icon and reloads the list.
        binding.ivDelete.setOnClickListener { binding.searchEdit.setText("") }
    }

    override fun initData() {
        super.initData()
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter
        // ViewModelProvider(fragmentActivity) returns the instance shared with other fragments of
        // the same activity. That lets selections made here be read elsewhere.
        if (adapterModel != 0) {
            activity?.let { fragmentActivity ->
                this.mSelectContactsViewModel =
                    ViewModelProvider(fragmentActivity).get(SelectContactViewModel::class.java)
            }
        }
        requestData()
        // The subscription follows this fragment's lifecycle. Only successful change events reload
        // the list, and they pass isChangeSelect = true.
        LiveEventBus.get(FriendChangeEvent::class.java).observe(this) {
            if (it.isSuccess)
                selectFriends(true)
        }

    }

    private fun selectFriends(isChangeSelect: Boolean = false) {
        // Guests query account type "2", everyone else type "1"
        val accountType =
            if (MMKVUtil.getInt("is_guest", 1).toString() == "1") {
                "2"
            } else {
                "1"
            }
        viewModel.selectFriendByAccountType(accountType, isChangeSelect)
    }

    private fun requestData() {
        // A null or empty emission leaves the adapter's previous items in place, but it shows the
        // empty view and hides the RecyclerView. A non-empty list gets its selection flags before
        // setList, so rows draw with the right state.
        viewModel.friendList.observe(this) {
            if (!it.isNullOrEmpty()) {
                if (adapterModel == 1) {
                    updateSelectFriendList(it)
                }
                mAdapter.setList(it)
            }
            handleEmptyView(it.isNullOrEmpty())
        }
        selectFriends()
    }

    private fun handleEmptyView(isShowEmpty: Boolean) {
        if (isShowEmpty) {
            binding.emptyView.showEmptyView(true)
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.showEmptyView(false)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * A single PersonList is refilled with each friend's fields and passed to isSelected. Each
     * flag is false whenever mSelectContactsViewModel is null.
     */
    private fun updateSelectFriendList(it: List<FriendList>?) {
        val personList = PersonList()
        it?.forEach {
            personList.id = it.userId
            personList.uid = it.userId
            personList.name = it.nickname
            personList.mobile = it.phone
            it.isSelected =
                mSelectContactsViewModel != null && mSelectContactsViewModel!!.isSelected(personList)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or settle hides the keyboard, and only the idle state leaves it alone.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideInputMethod()
                }
            }
        })
        // In mode 1 the tapped item's flag flips, the whole list redraws, and the contact is
        // reported as a new PersonList. In any other mode the item's userId is passed as "USER_ID"
        // to the user info screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (adapterModel == 1) {
                val friendList = mAdapter.data[position]
                friendList.isSelected = !friendList.isSelected
                mAdapter.notifyDataSetChanged()
                mSelectContactsViewModel?.onContactSelectChange(friendListToPersonList(mAdapter.data[position]))
            } else {
                val bundle = Bundle().apply {
                    putString("USER_ID", mAdapter.data[position].userId)
                }
                AppEntrance.openUserInfoActivity(bundle)
            }

        }
        // Retrying from the empty view reloads by account type, not by the last keyword.
        binding.emptyView.onEmptyViewClick { selectFriends() }
    }

    /**
     * userId is copied into both id and uid.
     */
    private fun friendListToPersonList(friendList: FriendList): BaseContacts {
        val personList = PersonList()
        personList.id = friendList.userId
        personList.uid = friendList.userId
        personList.name = friendList.nickname
        personList.mobile = friendList.phone
        return personList
    }

    private fun hideInputMethod() {
        activity?.let { fragmentActivity ->
            ContactsSafeLoadHelper.safeLoad {
                val manager =
                    fragmentActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (!fragmentActivity.isDestroyed) {
                    manager.hideSoftInputFromWindow(
                        binding.layoutSearchTitle.searchEdit.windowToken,
                        0
                    )
                }
            }
        }
    }

    private fun search(toString: String?) {
        // Null or empty text does nothing and leaves the current list shown. As a result, the !!
        // below only ever sees non-null text.
        if (!TextUtils.isEmpty(toString)) {
            viewModel.selectFriendByKeyword(toString!!)
        }
    }

}
