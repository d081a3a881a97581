/*
 * Keeps the pages for a ViewPager in a list, in the order they are added. Only the page on screen
 * is resumed; the other pages stay at STARTED.
 */
package com.rallerel.oa.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 页面 Adapter，页面按 addTabFragment 的调用顺序排列
 */
open class MgFragmentPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun addTabFragment(fragment: Fragment) {
        fragments.add(fragment)
        // Notifies the pager so it reads the new count.
        notifyDataSetChanged()
    }

    /**
     * A position outside 0 until getCount throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
