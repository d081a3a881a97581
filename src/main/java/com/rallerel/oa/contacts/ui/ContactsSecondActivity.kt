/*
 * Shows a department's members in a fragment, with a horizontal breadcrumb row and a title kept in
 * step with the current level. headList holds the crumb labels: index 0 is the contacts root title
 * and later entries are department names. The fragment reports drill-downs through
 * onDepartmentChange, which appends a crumb. Tapping a crumb or pressing back trims headList and
 * asks the fragment to reload that level. Each UI handler runs inside
 * ContactsSafeLoadHelper.safeLoad.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.ContactsHeadAdapter
import com.rallerel.oa.contacts.databinding.ActivityOrganizationSecondBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper

class ContactsSecondActivity : BaseActivity<ActivityOrganizationSecondBinding>(),
    ContactsSecondFragment.OnDepartmentChangeListener {

    private val name by lazy { intent.getStringExtra("name") }

    private val parentId by lazy { intent.getStringExtra("parentId") }

    private val userList by lazy { intent.getStringExtra("user_list") }

    val headList = ArrayList<String>()

    val headAdapter by lazy { ContactsHeadAdapter() }

    /**
     * Reuses a fragment already in the container, such as one restored after recreation, and
     * otherwise creates one for parentId and the intent's user list.
     */
    private val currentFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.add_fragment) as? ContactsSecondFragment
            ?: ContactsSecondFragment.createFragment(DepartmentList().also {
            it.id = parentId
            it.userList = userList
        })
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        ContactsSafeLoadHelper.safeLoad {
            initView()
        }
    }

    private fun initView() {
        binding.layoutTitle.apply {
            tvTitle.text = getString(R.string.contacts_title)
            ivRight.setImageResource(R.mipmap.icon_contacts_search)
            ivRight.visibility = View.VISIBLE
            line.visibility = View.INVISIBLE
        }
        binding.headRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ContactsSecondActivity, RecyclerView.HORIZONTAL, false)
            adapter = headAdapter
        }
    }

    override fun initData() {
        super.initData()
        ContactsSafeLoadHelper.safeLoad {
            headList.add(getString(R.string.contacts_title))
            name?.let {
                headList.add(it)
            }
            headAdapter.setNewInstance(headList)
            // The listener is set before adding, and also on a restored fragment, so drill-down
            // events reach this activity.
            currentFragment.mOnDepartmentChangeListener = this
            // Skips adding when the fragment was found already attached, which avoids a second
            // copy in the container.
            if (!currentFragment.isAdded) {
                addFragment(currentFragment, name)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivRight.setOnClickListener {
            AppEntrance.openSearchActivity(this)
        }
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            handleBackEvent()
        }
        headAdapter.setOnItemClickListener { _, _, position ->
            ContactsSafeLoadHelper.safeLoad {
                // Crumb 0 is the root, so tapping it leaves this screen entirely.
                if (position == 0) {
                    headList.clear()
                    finish()
                } else {
                    // Keeps crumbs 0..position; with 5 crumbs, tapping 2 removes indices 3 and 4,
                    // leaving 3.
                    headList.subList(position+1, headList.size).clear()
                    headAdapter.notifyDataSetChanged()
                    updateHeadTitle(headList[position])
                    updateListData(position)
                }
            }
        }
    }

    private fun addFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().apply {
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of possibly losing it on restore.
            add(R.id.add_fragment, fragment, tag)
        }.commitAllowingStateLoss()
    }

    private fun updateHeadList(s: String) {
        headList.add(s)
        headAdapter.notifyDataSetChanged()
    }

    fun updateHeadTitle(s: String?) {
        binding.layoutTitle.tvTitle.text = s ?: ""
    }

    override fun onBackPressed() {
        handleBackEvent()
    }

    private fun handleBackEvent() {
        ContactsSafeLoadHelper.safeLoad {
            // With ["Contacts", A, B], B is removed, the title becomes A and level 1 reloads; with
            // two or fewer crumbs the activity finishes.
            if (headList.size > 2) {
                headList.removeAt(headList.size - 1)
                headAdapter.notifyDataSetChanged()
                val lastIndex = headList.size - 1
                updateHeadTitle(headList[lastIndex])
                updateListData(lastIndex)
            } else {
                finish()
            }
        }
    }

    /**
     * Forwards the crumb index so the fragment can show the list for that level.
     */
    fun updateListData(position: Int) {
        currentFragment.updateListData(position)
    }

    /**
     * Called by the fragment when a subdepartment is opened; adds its crumb and makes it the
     * title.
     */
    override fun onDepartmentChange(departmentName: String) {
        updateHeadList(departmentName)
        updateHeadTitle(departmentName)
    }
}
