/*
 * Shows the incoming friend applications, lets the user filter them by an exact phone number, and
 * opens a profile screen or a handling screen for an entry. onViewCreated sets up the title bar
 * and search bar. initData attaches the adapter, listens for FriendChangeEvent, and observes the
 * view model's applyFriendList before asking it to load. Each non-null result replaces both the
 * adapter's rows and mOriginApplyFriends, the unfiltered copy that searching filters and that
 * clearing the box restores. Reloads come from a successful FriendChangeEvent, an OK result from
 * FriendApplyDisposeActivity, or a tap on the empty view.
 */
package com.rallerel.oa.contacts.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.event.FriendChangeEvent
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.FriendApplyAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSearchBinding
import com.rallerel.oa.contacts.model.Data
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.FriendApplyViewModel
import java.io.Serializable

class FriendApplyListFragment : BaseFragment<FragmentContactsSearchBinding>() {

    /**
     * Last loaded list, kept unfiltered. search() filters this instead of the adapter's rows, so
     * searching twice in a row does not narrow the previous result. It stays null until the first
     * load, and in that state a search sets a null list.
     */
    var mOriginApplyFriends: List<Data>? = null
    private val mAdapter: FriendApplyAdapter by lazy {
        FriendApplyAdapter()
    }

    private val viewModel: FriendApplyViewModel by lazy {
        ViewModelProvider(this).get(FriendApplyViewModel::class.java)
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

    private fun initTitle() {
        val layoutTitle = binding.layoutSearchTitle.layoutTitle
        layoutTitle.apply {
            tvTitle.text = com.rallerel.oa.base.utils.getString(R.string.contacts_new_add)
            ivRight.setImageResource(R.mipmap.icon_add_contacts)
            ivRight.visibility = View.VISIBLE
            line.visibility = View.GONE

            ivLoginBack.setOnClickListener {
                activity?.finish()
            }
            ivRight.setOnClickListener {
                activity?.let {
                    ContactsEntrance.openSearchFriendActivity(it)
                }

            }


        }

    }

    private fun initSearchView() {
        binding.layoutSearchTitle.apply {
            searchEdit.hint = com.rallerel.oa.base.utils.getString(R.string.contacts_search_input_phone)
            searchEdit.maxLines = 11
            searchEdit.inputType = InputType.TYPE_CLASS_PHONE
            searchEdit.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Any empty text, including the empty text set by ivDelete, hides the delete
                    // icon and puts the full unfiltered list back.
                    ivDelete.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                    if (TextUtils.isEmpty(s)) {
                        mAdapter.setList(mOriginApplyFriends)
                    }
                }

            })

            // Returns true only for the search action, so that action is consumed here and every
            // other editor action keeps its default handling.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.layoutSearchTitle.searchEdit.text?.toString())
                    true
                } else
                    false
            }

            searchIcon.setOnClickListener {
                search(binding.layoutSearchTitle.searchEdit.text?.toString())
            }

            ivDelete.setOnClickListener {
                // Clearing the text fires the watcher above, which restores the list and hides
                // this icon.
                binding.layoutSearchTitle.searchEdit.setText("")
            }

        }


    }

    override fun initData() {
        super.initData()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // The fragment is the lifecycle owner here, so events are delivered only while it is
        // active and the observer is removed when it is destroyed.
        LiveEventBus.get(FriendChangeEvent::class.java).observe(this) {
            if (it.isSuccess) {
                //返回成功
                viewModel.friendApplyList()
            }
        }
        requestData()

    }

    private fun requestData() {
        // The observer is registered before friendApplyList() is called, so the first load reaches
        // this callback.
        viewModel.applyFriendList.observe(this) { t ->
            t?.data?.let {
                mAdapter.setList(it)
                mOriginApplyFriends = it

            }
            // Plain let, not ?., so this step also runs when the result or its data is null. Null
            // or empty data shows the empty view, while the adapter and mOriginApplyFriends keep
            // whatever rows they held before.
            t?.data.let {
                handleEmptyView(it.isNullOrEmpty())
            }
        }
        viewModel.friendApplyList()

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


    override fun initListener() {
        super.initListener()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling, meaning any state other than idle, hides the keyboard so it
                // does not cover the list.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    hideInputMethod()
            }

        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            // Only applications whose state is "2" open the applicant's profile. Taps on entries
            // in any other state do nothing.
            if (data.state == "2") {
                val bundle:Bundle = Bundle()
                bundle.putString("USER_ID",data.userId)
                AppEntrance.openUserInfoActivity(bundle)
            }
        }

        mAdapter.addChildClickViewIds(R.id.tv_look)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            activity?.let {
                val intent = Intent(it, FriendApplyDisposeActivity::class.java)
                intent.putExtra("friend_apply", (mAdapter.data[position] as Serializable))
                // The request code lets onActivityResult recognise when the handling screen
                // returns.
                ActivityUtil.startActivityForResultSafely(this@FriendApplyListFragment, intent, FRIEND_APPLY_DISPOSED)
            }

        }

        binding.emptyView.onEmptyViewClick {
            viewModel.friendApplyList()
        }

    }

    private fun hideInputMethod() {
        activity?.let {
            ContactsSafeLoadHelper.safeLoad {
                val imm = it.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Skips hiding when the activity is already destroyed, because its window token is
                // no longer usable then.
                if (!it.isDestroyed)
                    imm.hideSoftInputFromWindow(binding.layoutSearchTitle.searchEdit.windowToken, 0)
            }

        }

    }

    private fun search(keyWord: String?) {
        // An empty keyword does nothing here, because the text watcher already restores the full
        // list. Matching is exact equality: "138" does not match "13800000000".
        if (!TextUtils.isEmpty(keyWord)) {
            val list = mOriginApplyFriends?.filter {
                it.phone == keyWord
            }
            mAdapter.setList(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result triggers a reload. A cancelled handling screen leaves the list as it
        // is.
        if (requestCode == FRIEND_APPLY_DISPOSED && resultCode == Activity.RESULT_OK) {
            viewModel.friendApplyList()
        }
    }

    companion object {
        /**
         * Request code used when starting FriendApplyDisposeActivity and checked when its result
         * comes back.
         */
        const val FRIEND_APPLY_DISPOSED = 100
    }
}
