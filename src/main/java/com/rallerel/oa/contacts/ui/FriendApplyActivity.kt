/*
 * Hosts a FriendApplyListFragment in the R.id.fragment container of the ActivityFriendApplyBinding
 * layout. The replace runs inside ContactsSafeLoadHelper.safeLoad and is committed allowing state
 * loss.
 */
package com.rallerel.oa.contacts.ui

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivityFriendApplyBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper

class FriendApplyActivity : BaseActivity<ActivityFriendApplyBinding>() {
    override fun initData() {
        super.initData()
        ContactsSafeLoadHelper.safeLoad {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, FriendApplyListFragment())
            .commitAllowingStateLoss()
        }
    }
}
