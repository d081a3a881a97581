/*
 * Shows process templates in two tabs and can slide a category-specific template list over them.
 * initView builds a ViewPager holding TemplateFragment(1) and TemplateFragment(2), links it to the
 * TabLayout, and swaps the default tabs for TabItemView tabs. showFloatFragment slides a
 * TemplateFragment(-1) into float_container, reusing one instance kept in mFloatFragment. The
 * title bar's back action first hides that overlay if it is visible and finishes otherwise. Its
 * second action opens the search page with type 0.
 */
package com.rallerel.oa.coordination

import android.os.Bundle

import com.google.android.material.tabs.TabLayout
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.coordination.adapter.FragmentPageAdapter
import com.rallerel.oa.coordination.databinding.ActivityMakeProcessBinding
import com.rallerel.oa.coordination.fragment.TemplateFragment
import com.rallerel.oa.coordination.view.TabItemView

class MakeProcessActivity : BaseActivity<ActivityMakeProcessBinding>() {

    /**
     * Created on the first showFloatFragment call and kept after hideFloatFragment removes it, so
     * later calls reuse it with a new category.
     */
    private var mFloatFragment: TemplateFragment? = null

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        ScreenUtil.init(this)
        initView()
    }

    private fun initView() {
        binding.layoutTitle.setClickListener({
            // With no overlay the activity finishes and the let block is skipped. A visible
            // overlay is hidden; a hidden one lets back finish.
            if (getMFloatFragment() == null) finish()
            getMFloatFragment()?.let {
                if (it.isVisible) hideFloatFragment() else finish()
            }
        }, {
            // Type 0 selects SearchTemplateFragment in CoordinationSearchActivity.
            CoordinationSearchActivity.starCoordinationSearchPage(this, 0)
        })
        binding.viewPager.run {
            adapter = FragmentPageAdapter(supportFragmentManager).apply {
                addTabFragment(TemplateFragment(1))
                addTabFragment(TemplateFragment(2))
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // setupWithViewPager creates tabs from the adapter. They are removed so the custom tabs
        // can be added in page order: position 0 common, 1 all. The first tab starts selected to
        // match page 0.
        binding.tabLayout.removeAllTabs()

        binding.tabLayout.addTabView(TabItemView(this).apply {
            tabText = resources.getString(R.string.common_process_title)
            isTabSelect = true
        })
        binding.tabLayout.addTabView(TabItemView(this).apply {
            tabText = resources.getString(R.string.all_process_title)
            isTabSelect = false
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // super switches the ViewPager to the chosen page before the layout's selectTab
                // gets the position.
                super.onTabSelected(tab)
                binding.tabLayout.selectTab(tab.position)
            }
        })
    }

    fun showFloatFragment(cateId: String, cateName: String) {
        if (mFloatFragment == null) {
            mFloatFragment = TemplateFragment(-1)
        }
        // The category is set on both a new and a reused instance before the transaction.
        mFloatFragment?.setCategoryId(cateId)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.base_slide_in_right, R.anim.base_slide_out_right)
            .replace(R.id.float_container, mFloatFragment!!)
            .commitAllowingStateLoss()
    }

    private fun hideFloatFragment() {
        mFloatFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.base_slide_in_left, R.anim.base_slide_out_right)
                .remove(it).commitAllowingStateLoss()
        }
    }

    fun getMFloatFragment(): TemplateFragment? {
        return mFloatFragment
    }

    fun setMFloatFragment(mFloatFragment: TemplateFragment?) {
        this.mFloatFragment = mFloatFragment
    }

}
