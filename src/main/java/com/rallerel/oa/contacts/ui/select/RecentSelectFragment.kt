/*
 * Hosts RecentContactsTabFragment as a child within the selection flow. It sets up the title bar
 * and fetches the activity-scoped SelectContactViewModel. It then passes the select mode to the
 * child through its arguments.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ContactsActivityRecentBinding
import com.rallerel.oa.contacts.ui.RecentContactsTabFragment
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel

class RecentSelectFragment : BaseFragment<ContactsActivityRecentBinding>() {

    private var mSelectViewModel: SelectContactViewModel? = null

    override fun initData() {
        super.initData()
        binding.layoutTitle.tvTitle.text =
            com.rallerel.oa.base.utils.getString(R.string.contacts_recent_contacts)
        binding.layoutTitle.ivLoginBack.setOnClickListener { findNavController().navigateUp() }
        // INVISIBLE hides these views but keeps the space they take in the layout.
        binding.layoutTitle.ivRight.visibility = View.INVISIBLE
        binding.layoutTitle.line.visibility = View.INVISIBLE
        activity?.let {
            // Must come before the child is built, because its arguments read selectMode. Without
            // an activity the mode falls back to 0.
            mSelectViewModel = ViewModelProvider(it)[SelectContactViewModel::class.java]
        }
        // The tag check keeps a second child from being added when a child with that tag already
        // exists, for example after the child fragment manager restores its fragments.
        if (childFragmentManager.findFragmentByTag("RecentContactsTabFragment") == null) {
            val fragment =
                RecentContactsTabFragment().apply {
                    arguments =
                        Bundle().apply { putInt("key_select_mode", mSelectViewModel?.selectMode ?: 0) }
                }
            childFragmentManager.beginTransaction()
                .add(R.id.flContainer, fragment, "RecentContactsTabFragment")
                .commitAllowingStateLoss()
        }
    }
}
