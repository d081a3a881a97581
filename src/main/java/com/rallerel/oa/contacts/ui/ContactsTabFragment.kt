/*
 * Shows the contacts tab: a department list, a footer of fixed entries (group chats, recent
 * contacts, external contacts, new friends) and title buttons for search and adding friends. Setup
 * is split between onInitializeUI, which wires the title buttons and the RecyclerView, and
 * initData, which adds the footer and starts the observers; both run inside
 * ContactsSafeLoadHelper.safeLoad. Tapping a department row opens ContactsSecondActivity with that
 * row's data, and title and footer taps are routed by view id through one onClick. The red dot on
 * the new-friends entry comes from RedDotViewModel and is refreshed on resume and whenever the
 * fragment is shown again.
 */
package com.rallerel.oa.contacts.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.contacts.adapter.ContactsAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsTabBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.RedDotViewModel
import com.rallerel.oa.contacts.viewmodel.SearchViewModel
import com.rallerel.oa.contacts.widget.ContactsIconTextItemView
import com.rallerel.oa.ui.widget.MgConstraintLayout

class ContactsTabFragment : BaseFragment<FragmentContactsTabBinding>(), View.OnClickListener {

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    val mSearchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    private val mAdapter: ContactsAdapter<DepartmentList> by lazy {
        ContactsAdapter()
    }

    private val redDotViewModel: RedDotViewModel by lazy {
        ViewModelProvider(this)[RedDotViewModel::class.java]
    }

    /**
     * Set only when the footer is inflated; while it is null, red dot updates from the view model
     * are dropped.
     */
    private var layoutNewAdd: ContactsIconTextItemView? = null


    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)

        ContactsSafeLoadHelper.safeLoad {
            binding.layoutTitle.ivSearch.setOnClickListener(this)
            binding.layoutTitle.ivAdd.setOnClickListener(this)
            // 配置 RecyclerView 显示部门列表
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.adapter = mAdapter
        }
    }


    private fun addFootView() {
        if (context == null) {
            return
        }
        // Elvis binds tighter than the comparison, so this reads (childCount ?: 0) >= 1: a missing
        // footer layout counts as empty, and the footer is never added twice.
        if (mAdapter.footerLayout?.childCount ?: 0 >= 1) {
            return
        }
        val footView = LayoutInflater.from(context).inflate(com.rallerel.oa.contacts.R.layout.layout_contacts_foot_view, null)
        footView?.let { itemView ->
            layoutNewAdd = itemView.findViewById(com.rallerel.oa.contacts.R.id.new_add)
            itemView.findViewById<MgConstraintLayout>(com.rallerel.oa.contacts.R.id.layout_group)?.let {
                setFootView(it, com.rallerel.oa.contacts.R.mipmap.icon_group, com.rallerel.oa.contacts.R.string.contacts_group_chat)
            }
            itemView.findViewById<MgConstraintLayout>(com.rallerel.oa.contacts.R.id.layout_contacts)?.let {
                setFootView(it, com.rallerel.oa.contacts.R.mipmap.icon_contacts, com.rallerel.oa.contacts.R.string.contacts_recent_contacts)
            }
            itemView.findViewById<View>(com.rallerel.oa.contacts.R.id.external_contacts)?.setOnClickListener(this)
            itemView.findViewById<View>(com.rallerel.oa.contacts.R.id.new_add)?.setOnClickListener(object : View.OnClickListener {

                // Throttles taps: with clicks at 1000 ms and 1300 ms, the second is only logged,
                // and because lastTime moves only on accepted clicks, a tap at 1600 ms is more
                // than 500 ms after 1000 ms and opens the screen. The branch for a limit of zero
                // or less is not taken while the value stays at 500.
                private var minClickTime = 500L
                private var lastTime = 0L

                override fun onClick(view: View) {
                    if (minClickTime <= 0) {
                        activity?.let {
                            ActivityUtil.startActivitySafely(it, Intent(it, FriendApplyActivity::class.java))
                        }
                        return
                    }
                    val current: Long = System.currentTimeMillis()
                    if (current - lastTime > minClickTime) {
                        activity?.let {
                            ActivityUtil.startActivitySafely(it, Intent(it, FriendApplyActivity::class.java))
                        }
                        lastTime = current
                    } else {
                        LogUtil.e("onClick", "点击过快，取消触发")
                    }
                }
            })

            // The whole inflated footer goes in as one footer view, which is what the childCount
            // check above counts.
            mAdapter.addFooterView(itemView)
        }
    }

    /**
     * Fills the shared entry layout's icon and label, and sends its clicks to this fragment's
     * onClick, where layout_group and layout_contacts are matched by id.
     */
    private fun setFootView(footView: View, imgResId: Int, textResId: Int) {
        footView.findViewById<ImageView>(com.rallerel.oa.contacts.R.id.iv_photo)?.setImageResource(imgResId)
        footView.findViewById<TextView>(com.rallerel.oa.contacts.R.id.tv_name)?.let {
            it.text = com.rallerel.oa.base.utils.getString(textResId)
        }
        footView.setOnClickListener(this)
    }


    override fun initData() {
        super.initData()
        ContactsSafeLoadHelper.safeLoad {
            addFootView()
            handleObserver()
        }
    }

    private fun handleObserver() {
        // Each emitted list replaces the adapter's whole data set.
        mSearchViewModel.departmentLiveData.observe(viewLifecycleOwner) { list ->
            mAdapter.setList(list)
        }
        // Asks for the departments with id "0"; the result arrives through the observer registered
        // just above.
        mSearchViewModel.selectDepartmentById("0")

        // Each value, whether on or off, goes straight to the new-friends entry's red dot.
        redDotViewModel.liveData.observe(this) {
            layoutNewAdd?.setRedDot(it)
        }
    }


    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position < mAdapter.data.size && activity != null) {
                ContactsSafeLoadHelper.safeLoad {
                    val item = mAdapter.data[position]
                    val intent = Intent(activity, ContactsSecondActivity::class.java)
                    intent.putExtra("name", item.name)
                    intent.putExtra("parentId", item.id)
                    // The row's name, id and user list are passed to the next screen under these
                    // keys.
                    intent.putExtra("user_list", item.userList)
                    activity?.let {
                        ActivityUtil.startActivitySafely(it, intent)
                    }
                }
            }
        }
    }

    /**
     * Handles both the title buttons and the footer entries; a view whose id is not listed here
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.rallerel.oa.contacts.R.id.iv_search -> {
                activity?.let { AppEntrance.openSearchActivity(it) }
            }

            com.rallerel.oa.contacts.R.id.layout_group -> {
                activity?.let { startActivity(Intent(it, GroupSecondActivity::class.java)) }
            }

            com.rallerel.oa.contacts.R.id.layout_contacts -> {
                // 最近联系人
                activity?.let { startActivity(Intent(it, RecentContactsActivity::class.java)) }
            }

            com.rallerel.oa.contacts.R.id.external_contacts -> {
                activity?.let {
                    val intent = Intent(it, ExternalContactsActivity::class.java)
                    intent.putExtra("title", com.rallerel.oa.base.utils.getString(com.rallerel.oa.contacts.R.string.contacts_external_contacts))
                    startActivity(intent)
                }
            }

            com.rallerel.oa.contacts.R.id.iv_add -> {
                activity?.let { ContactsEntrance.openSearchFriendActivity(it) }
            }
        }
    }

    /**
     * Called for show or hide transactions, not for lifecycle resumes, so together with onResume
     * the count is refreshed on both paths.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getRecentlyFriendsNum()
        }
    }

    override fun onResume() {
        super.onResume()
        getRecentlyFriendsNum()
    }

    /**
     * Only asks the view model to reload; the red dot changes through the liveData observer set up
     * in handleObserver.
     */
    private fun getRecentlyFriendsNum() {
        redDotViewModel.getRecentlyFriendsNum()
    }

}
