/*
 * Hosts an ExternalContactsFragment in the R.id.fragment container and passes the intent's "title"
 * extra on as the fragment's "title" argument. The replace runs inside
 * ContactsSafeLoadHelper.safeLoad and is committed allowing state loss.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivityFriendApplyBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper

class ExternalContactsActivity : BaseActivity<ActivityFriendApplyBinding>() {
    private val pageTitle: String? by lazy { intent?.getStringExtra("title") }
    override fun initData() {
        super.initData()
        ContactsSafeLoadHelper.safeLoad {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, ExternalContactsFragment().apply {
                    // pageTitle is null when the intent has no "title" extra, and the fragment
                    // then uses its default title string.
                    arguments = Bundle().apply { putString("title", pageTitle) }
                }).commitAllowingStateLoss()
        }
    }

}
