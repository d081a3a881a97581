/*
 * Shows the selection home page with a fixed title, hidden right icon and divider, and a back
 * button that finishes the host activity. Tapping the search bar opens a search page as a child
 * fragment. mSearchFragment tracks the search page on screen, and that page reports back presses
 * through OnBackPressListener so this fragment can remove it.
 */
package com.rallerel.oa.contacts.ui.select

import android.view.View
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.FragmentContactsSelectBinding

class SelectContactsHomeFragment : BaseFragment<FragmentContactsSelectBinding>(),
    SearchContactsFragment.OnBackPressListener {


    /**
     * Null when no search page is shown; it is set on each tap of the search bar and cleared when
     * the page is removed.
     */
    private var mSearchFragment: SearchContactsFragment? = null

    override fun initData() {
        super.initData()
        binding.layoutTitle.tvTitle.text = com.rallerel.oa.base.utils.getString(R.string.contacts_select)
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            activity?.finish()
        }
        binding.layoutTitle.ivRight.visibility= View.INVISIBLE
        binding.layoutTitle.line.visibility= View.INVISIBLE
    }

    override fun initListener() {
        super.initListener()
        binding.searchContainer.setOnClickListener {
            // A search page that is already added is removed before a new one fills the container,
            // so mSearchFragment refers only to the latest page.
            if (mSearchFragment?.isAdded == true) {
                finishSearchFragment()
            }

            mSearchFragment = SearchContactsFragment().apply {
                mBackPressListener = this@SelectContactsHomeFragment
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.flSearchResultContainer, mSearchFragment!!)
                .commitAllowingStateLoss()
        }


    }


    private fun finishSearchFragment() {
        if (mSearchFragment?.isAdded == true) {
            // The null reset happens only after a removal is queued, so calling this with no
            // search page shown does nothing.
            childFragmentManager.beginTransaction().remove(mSearchFragment!!)
                .commitAllowingStateLoss()
            mSearchFragment = null
        }
    }






    override fun onBackPress() {
        finishSearchFragment()
    }
}
