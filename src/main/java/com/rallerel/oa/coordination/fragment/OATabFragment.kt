/*
 * Sets up the OA main tab: header buttons and a scrollable tab strip over one OAChannelFragment
 * per entry of OAHelper.createTabList. The pager adapter is filled before setupWithViewPager,
 * which makes one tab per page. Custom tab views are then put on those tabs by index, and markTab
 * colours the selected one.
 */
package com.rallerel.oa.coordination.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.coordination.OASearchActivity
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.adapter.FragmentPageAdapter
import com.rallerel.oa.coordination.constants.OAHelper
import com.rallerel.oa.coordination.databinding.FragmentOaTabLayoutBinding
import com.rallerel.oa.coordination.databinding.LayoutOaTabItemBinding
import com.rallerel.oa.coordinationapi.CoordinationEntrance

/**
 * The OA tab of the main screen: header (start a new approval, search) and one status tab
 * (to do, done, created, drafts, tracked, collected, sent) per OAChannelFragment.
 */
class OATabFragment : BaseFragment<FragmentOaTabLayoutBinding>() {

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        binding.headerContainer.run {
            oaTv.setText(R.string.home_oa)
            // Each header action is set on both the icon and its container, so a tap on either
            // works. A new approval starts with an empty Bundle.
            val startProcess = View.OnClickListener { CoordinationEntrance.openMakeProcessActivity(Bundle()) }
            oaStart.setOnClickListener(startProcess)
            starProcessContainer.setOnClickListener(startProcess)
            val openSearch = View.OnClickListener { startActivity(Intent(context, OASearchActivity::class.java)) }
            searchIcon.setOnClickListener(openSearch)
            searchIconContainer.setOnClickListener(openSearch)
        }
        val tabs = OAHelper.createTabList(requireContext())
        // Keeps one neighbouring page on each side alive alongside the shown status page.
        binding.viewpager.offscreenPageLimit = 1
        binding.viewpager.adapter = FragmentPageAdapter(childFragmentManager).apply {
            // A null tabType becomes "", which matches no status constant in OAChannelFragment, so
            // that page shows no counts.
            tabs.forEach { addTabFragment(OAChannelFragment.newInstance(it.tabType ?: "")) }
        }
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after this call.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabs.forEachIndexed { index, tabItem ->
            val tabBinding = LayoutOaTabItemBinding.inflate(LayoutInflater.from(context))
            tabBinding.tabName.text = tabItem.tabName
            // An index with no tab is skipped.
            binding.tabLayout.getTabAt(index)?.customView = tabBinding.root
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = markTab(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = markTab(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener fires only on later changes, so the first tab, already selected by the
        // pager setup, is painted by hand.
        binding.tabLayout.getTabAt(0)?.let { markTab(it, true) }
    }

    override fun initData() {
    }

    private fun markTab(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        // The selected tab's name is blue and the others are black.
        LayoutOaTabItemBinding.bind(view).tabName.setTextColor(if (selected) Color.parseColor("#2C96FF") else Color.BLACK)
    }
}
