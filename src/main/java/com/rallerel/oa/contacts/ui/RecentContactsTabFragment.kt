/*
 * Shows the recent contacts list; a tap either opens a chat or toggles selection. initListener
 * subscribes the adapter to this fragment's view model and starts the fetch. With a non-zero
 * select mode, initData ties the adapter to a view model scoped to the host activity, so
 * selections are shared within that activity and each change redraws the list.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.adapter.SelectContactsAdapter
import com.rallerel.oa.contacts.databinding.FragmentRecentContactsTabBinding
import com.rallerel.oa.contacts.viewmodel.RecentContactsViewModel
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.FriendDao

/**
 * @Description 最近联系人
 */
class RecentContactsTabFragment : BaseFragment<FragmentRecentContactsTabBinding>() {
    /** 选人模式 */
    private val mSelectMode: Int by lazy { arguments?.getInt("key_select_mode") ?: 0 }

    private val mAdapter: SelectContactsAdapter<PersonList> by lazy { SelectContactsAdapter(mSelectMode) }

    private val mViewModel: RecentContactsViewModel by lazy {
        ViewModelProvider(this).get(RecentContactsViewModel::class.java)
    }

    /**
     * Set only in initData, and only when the select mode is non-zero; otherwise it stays null.
     */
    private var mSelectContactsViewModel: SelectContactViewModel? = null

    override fun initData() {
        super.initData()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        (activity)?.apply {
            if (mSelectMode != 0) {
                // Scoped to the activity rather than this fragment, so every fragment of the same
                // activity gets this same instance and its selections.
                mSelectContactsViewModel = ViewModelProvider(this).get(SelectContactViewModel::class.java).also {
                    it.selectedLiveData.observe(viewLifecycleOwner) {
                        mAdapter.notifyDataSetChanged()
                    }
                    mAdapter.mSelectedChecker = it
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PersonList
            // Non-zero mode hands the tapped person to the shared view model instead of opening a
            // chat; the redraw comes from the observer set in initData.
            if (mSelectMode != 0) {
                mSelectContactsViewModel?.onContactSelectChange(item)
            } else {
                activity?.let {
                    MgSafeLoadHelper.safeLoad {
                        // A local friend record must exist before the chat opens; createFriend
                        // inserts one only when none is stored for this uid, and it never updates
                        // a stored one.
                        createFriend(item.uid, item.name, item.account_type)
                        val bundle = Bundle()
                        bundle.putSerializable("userId", item.uid)
                        ImEntrance.openSingleChatActivity(it, bundle)
                    }
                }
            }
        }

        // 订阅联系人数据
        mViewModel.mLiveData.observe(this) {
            // Each emission replaces the whole list with a fresh mutable copy.
            mAdapter.setNewInstance(it?.toMutableList())
        }
        // 访客版本按类型 "2" 拉取最近联系人
        if (AppUtils.isGuestVersion()) {
            mViewModel.getRecentContacts("2")
        } else {
            mViewModel.getRecentContacts()
        }
    }

    /**
     * 创建好友
     */
    private fun createFriend(userId: String?, nickName: String?, accountType: String?) {
        var friend = FriendDao.getInstance().getFriend(userId)
        if (friend == null) {
            friend = Friend()
            friend!!.userId = userId
            friend.nickName = nickName
            friend.status = 2
            // Parsed only when non-empty and all digits, else 1: "3" gives 3, while null, "" or
            // "a3" give 1.
            friend.accountType = if (!TextUtils.isEmpty(accountType) && TextUtils.isDigitsOnly(accountType))
                Integer.parseInt(accountType) else 1
            FriendDao.getInstance().createOrUpdateFriend(friend)
        }
    }

}
