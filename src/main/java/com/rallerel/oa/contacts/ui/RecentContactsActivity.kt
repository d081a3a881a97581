/*
 * Shows recent contacts: initData sets the title, makes the back icon close the screen, hides the
 * right icon and divider, then places a RecentContactsTabFragment into flContainer.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.view.View
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ContactsActivityRecentBinding

class RecentContactsActivity : BaseActivity<ContactsActivityRecentBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        binding.layoutTitle.tvTitle.text = getResString(R.string.contacts_recent_contacts)
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        binding.layoutTitle.ivRight.visibility = View.INVISIBLE
        binding.layoutTitle.line.setVisibility(View.INVISIBLE)
        // After recreation the fragment manager already holds the restored fragment in
        // flContainer, so adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.flContainer) != null) return
        val fragment = RecentContactsTabFragment()
        supportFragmentManager.beginTransaction().add(R.id.flContainer, fragment)
            .commitAllowingStateLoss()
    }
}
