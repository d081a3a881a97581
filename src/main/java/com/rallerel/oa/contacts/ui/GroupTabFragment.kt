/*
 * Shows one tab's list of groups: the tab type read from arguments is passed to this fragment's
 * GroupViewModel, whose mGroupDataList feeds a vertical list, and tapping a row opens that group's
 * chat. The observer is registered in initListener before getGroupList is called.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.UserGroupAdapter
import com.rallerel.oa.contacts.databinding.FragmentChatTabBinding
import com.rallerel.oa.contacts.viewmodel.GroupViewModel
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend

class GroupTabFragment : BaseFragment<FragmentChatTabBinding>() {
    private var mGroupType = 0
    private val TAG = "GroupTabFragment"
    private val mAdapter by lazy { UserGroupAdapter(R.layout.layout_recent_group_item) }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each tab holds its own
     * list.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(GroupViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        arguments?.apply {
            // Without arguments the type stays 0, which matches none of TYPE_ALL (1),
            // TYPE_DEPARTMENT (2) or TYPE_MINE (3).
            mGroupType = getInt(KEY_TAB_TYPE, 0)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        // A null list is passed on as null, since toMutableList is reached through ?.
        mViewModel.mGroupDataList.observe(this) { list ->
            mAdapter.setNewInstance(list?.toMutableList())
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as Friend).apply {
                Log.e(TAG, "item = ${nickName}")
                activity?.apply {
                    // Nothing opens when the fragment has no activity or the activity is
                    // finishing; otherwise the row's userId and nickName go to the group chat
                    // under those keys.
                    if (!isFinishing) {
                        val options = Bundle().apply {
                            putString("userId", mAdapter.getItem(position).userId)
                            putString("nickName", nickName)
                        }
                        ImEntrance.openGroupChatActivity(this, options)
                    }
                }
            }
        }
        mViewModel.getGroupList(mGroupType)
    }

    companion object {
        const val KEY_TAB_TYPE = "key_tab_type"

        //全部
        const val TYPE_ALL = 1

        //部门
        const val TYPE_DEPARTMENT = 2

        //我的
        const val TYPE_MINE = 3
    }
}
