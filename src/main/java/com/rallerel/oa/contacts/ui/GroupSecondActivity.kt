/*
 * Builds a screen of group tabs: a title bar whose back icon closes the screen, and a tab strip
 * bound to a view pager of GroupTabFragment pages, each told its group type through its arguments.
 * Guest builds get All and Mine pages; other builds get All, Department and Mine. Setup runs
 * inside ContactsSafeLoadHelper.safeLoad after super.onCreate, title first, then pager and tabs.
 * The pages added to the adapter and the custom tabs created later must keep the same order,
 * because a tab's position is what picks the page.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.adapter.MgFragmentPageAdapter
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.getString as getResString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ContactsActivityGroupSecondBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.widget.TabItemView

class GroupSecondActivity : BaseActivity<ContactsActivityGroupSecondBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContactsSafeLoadHelper.safeLoad {
            initTitle()
            initTabLayout()
        }
    }

    private fun initTitle() {
        binding.layoutTitle.apply {
            tvTitle.text = getResString(R.string.contacts_group_title)
            ivLoginBack.setOnClickListener { finish() }
            ivRight.visibility = View.INVISIBLE
            line.setVisibility(View.INVISIBLE)
        }
    }

    private fun initTabLayout() {
        // With at most three pages, a limit of 2 keeps every page within range of the current one,
        // e.g. from page 0 both pages 1 and 2 stay loaded.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = MgFragmentPageAdapter(supportFragmentManager).apply {
            // The order of addTabFragment calls fixes page positions: guest gives 0 All, 1 Mine;
            // otherwise 0 All, 1 Department, 2 Mine.
            if (AppUtils.isGuestVersion()) {
                val bundle1 = Bundle()
                bundle1.putInt(GroupTabFragment.KEY_TAB_TYPE, GroupTabFragment.TYPE_ALL)
                val tab1 = GroupTabFragment()
                tab1.arguments = bundle1
                addTabFragment(tab1)

                val bundle3 = Bundle()
                bundle3.putInt(GroupTabFragment.KEY_TAB_TYPE, GroupTabFragment.TYPE_MINE)
                val tab3 = GroupTabFragment()
                tab3.arguments = bundle3
                addTabFragment(tab3)
            } else {
                val bundle1 = Bundle()
                bundle1.putInt(GroupTabFragment.KEY_TAB_TYPE, GroupTabFragment.TYPE_ALL)
                val tab1 = GroupTabFragment()
                tab1.arguments = bundle1
                addTabFragment(tab1)

                val bundle2 = Bundle()
                bundle2.putInt(GroupTabFragment.KEY_TAB_TYPE, GroupTabFragment.TYPE_DEPARTMENT)
                val tab2 = GroupTabFragment()
                tab2.arguments = bundle2
                addTabFragment(tab2)

                val bundle3 = Bundle()
                bundle3.putInt(GroupTabFragment.KEY_TAB_TYPE, GroupTabFragment.TYPE_MINE)
                val tab3 = GroupTabFragment()
                tab3.arguments = bundle3
                addTabFragment(tab3)
            }
        }
        // setupWithViewPager links the strip to the pager and makes its own tabs, which are then
        // cleared so TabItemView tabs can replace them.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.removeAllTabs()
        // Labels follow the same order and count as the pages above; only the first starts
        // selected, matching page 0.
        if (AppUtils.isGuestVersion()) {
            createTab(getResString(R.string.contacts_group_tab_all), true)
            createTab(getResString(R.string.contacts_group_tab_mine), false)
        } else {
            createTab(getResString(R.string.contacts_group_tab_all), true)
            createTab(getResString(R.string.contacts_group_tab_department), false)
            createTab(getResString(R.string.contacts_group_tab_mine), false)
        }
        // The base listener moves the pager to the tapped tab's position; the override then also
        // passes that position to selectTab.
        binding.tabLayout.addOnTabSelectedListener(
            object :
                TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    binding.tabLayout.selectTab(tab.position)
                }
            })
    }

    private fun createTab(name: String, isSelect: Boolean) {
        val tabItemView = TabItemView(this)
        tabItemView.tabText = name
        tabItemView.isTabSelect = isSelect
        binding.tabLayout.addTabView(tabItemView)
    }
}
