/*
 * Shows one level of a contacts department tree under a breadcrumb row. The first crumb is the
 * contacts title and the second is the name from the arguments. A child ContactsSecondFragment
 * lists the entries, and through onDepartmentChange it appends a crumb for each department
 * entered. Tapping a crumb or pressing back trims the list and tells the child which level to
 * reload. Leaving the first levels navigates up.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.ContactsHeadAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSelectSecondBinding
import com.rallerel.oa.contacts.ui.ContactsSecondFragment
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper

class SecondLevelFragment : BaseFragment<FragmentContactsSelectSecondBinding>(),
    ContactsSecondFragment.OnDepartmentChangeListener {

    /**
     * After recreation the child is looked up by its tag. Otherwise a new one is made that shares
     * this fragment's arguments.
     */
    private val currentFragment by lazy {
        childFragmentManager.findFragmentByTag("ContactsSecondFragment") as? ContactsSecondFragment
            ?: ContactsSecondFragment().apply {
            arguments = this@SecondLevelFragment.arguments
        }
    }

    private val name by lazy {
        arguments?.getString("name")
    }

    private val headList = mutableListOf<String>()
    private val headAdapter by lazy { ContactsHeadAdapter() }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)
        binding.headRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = headAdapter
        }
    }

    override fun initData() {
        super.initData()
        // The guard keeps the crumbs from being added twice when initData runs again on the same
        // instance.
        if (headList.size == 0) {
            headList.add(com.rallerel.oa.base.utils.getString(R.string.contacts_title))
            name?.let { headList.add(it) }
        }
        headAdapter.setNewInstance(headList)
        // The listener is set before the child is added, so the first department change is not
        // missed.
        currentFragment.mOnDepartmentChangeListener = this
        if (childFragmentManager.findFragmentByTag("ContactsSecondFragment") == null)
            childFragmentManager.beginTransaction()
                .add(R.id.add_fragment, currentFragment, "ContactsSecondFragment")
                .commitAllowingStateLoss()
    }

    override fun initListener() {
        super.initListener()
        headAdapter.setOnItemClickListener { _, _, position ->
            ContactsSafeLoadHelper.safeLoad {
                if (position == 0) findNavController().navigateUp()
                else {
                    // For crumbs [Contacts, A, B, C], tapping position 1 clears subList(2, 4),
                    // which leaves [Contacts, A], and then level 1 is reloaded.
                    headList.subList(position + 1, headList.size).clear()
                    headAdapter.notifyDataSetChanged()
                    updateListData(position)
                }
            }
        }
        this.activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // For [Contacts, A, B], back removes B and reloads level 1. With two crumbs or
                    // fewer, the callback disables itself so it stops intercepting, and the
                    // fragment navigates up.
                    if (headList.size > 2) {
                        headList.removeAt(headList.size - 1)
                        headAdapter.notifyDataSetChanged()
                        updateListData(headList.size - 1)
                    } else {
                        isEnabled = false
                        findNavController().navigateUp()
                    }
                }
            })
    }

    private fun updateListData(position: Int) {
        currentFragment.updateListData(position)
    }

    /**
     * The child calls this when it enters a department. The new name becomes the last crumb.
     */
    override fun onDepartmentChange(departmentName: String) {
        headList.add(departmentName)
        headAdapter.notifyDataSetChanged()
    }
}
