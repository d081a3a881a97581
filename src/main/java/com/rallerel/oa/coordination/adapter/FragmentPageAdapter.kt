package com.rallerel.oa.coordination.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pager adapter over the fragments added with addTabFragment, in that order.
 */
class FragmentPageAdapter(fm: FragmentManager) : MGFragmentStatePagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()

    fun addTabFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
