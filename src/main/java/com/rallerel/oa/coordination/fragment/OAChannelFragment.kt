/*
 * Builds one status page's category tabs and content pages, with a count badge on each tab.
 * initData observes OAViewModel's category list and passes it to showCategories, which rebuilds
 * the tabs, the pager adapter and the tabCounts map keyed by category id, then asks for each tab's
 * count. requestCount uses a separate OAViewModel per category id, and showCount picks the count
 * and colour fields that match this page's status type. needSubType from OATypeCountViewModel asks
 * again for a single tab's count.
 */
package com.rallerel.oa.coordination.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.adapter.FragmentPageAdapter
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.databinding.FragmentOaChannelLayoutBinding
import com.rallerel.oa.coordination.databinding.LayoutOaChannelTabItemBinding
import com.rallerel.oa.coordination.entity.ApprovalCategoryList
import com.rallerel.oa.coordination.entity.ApprovalTypeCount
import com.rallerel.oa.coordination.view.OACategoryEditorDialog
import com.rallerel.oa.coordination.viewmodel.OATypeCountViewModel
import com.rallerel.oa.coordination.viewmodel.OAViewModel

/**
 * One status tab of the OA page (arg "type"): category tabs ("全部" then the chosen "wait_cate"
 * categories, each with this status' count) over their OAContentFragment lists; "more" opens the
 * category editor.
 */
class OAChannelFragment : BaseFragment<FragmentOaChannelLayoutBinding>() {

    companion object {
        /**
         * The status type travels in the arguments, and onInitializeUI reads it back from them.
         */
        fun newInstance(type: String): OAChannelFragment {
            return OAChannelFragment().apply {
                arguments = Bundle().apply { putString("type", type) }
            }
        }
    }

    /**
     * Empty until onInitializeUI reads the argument. showCount compares it with the OATab
     * constants, so a type matching none of them leaves every badge hidden.
     */
    private var type: String = ""
    /**
     * The last list given to showCategories; the editor dialog starts from it.
     */
    private var categories: List<ApprovalCategoryList.CategoryBean> = ArrayList()
    /**
     * The count badge of each tab, keyed by cate_id, with "" for the all tab. It is rebuilt along
     * with the tabs, and requestCount ignores any id that is not in it.
     */
    private val tabCounts = HashMap<String, TextView>()

    // Read from the fragment each time, as in OAContentFragment: the pager adds this instance again.
    private val mOAViewModel: OAViewModel
        get() = ViewModelProvider(this).get(OAViewModel::class.java)

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        type = arguments?.getString("type") ?: ""
        binding.more.addView(TextView(context).apply {
            setText(R.string.oa_category_edit)
            setPadding(24, 12, 24, 12)
        })
        binding.more.setOnClickListener {
            context?.let { ctx ->
                OACategoryEditorDialog.showEditorDialog(ctx, categories) { edited ->
                    mOAViewModel.updateApprovalCateList(edited)
                    showCategories(edited)
                }
            }
        }
        // The base listener moves the pager to the tapped tab. The override also repaints the tab
        // views.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.viewpager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                selectTab(tab.position)
            }
        })
        // A swipe selects the matching tab, which reaches selectTab through the listener above.
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
    }

    override fun initData() {
        mOAViewModel.categoryList.observe(this) {
            // A null response or null data leaves only the all tab.
            showCategories(it?.data ?: ArrayList())
        }
        // A list that got a result back names its category; only that count is asked again.
        ViewModelProvider(this).get(OATypeCountViewModel::class.java).needSubType.observe(this) {
            requestCount(it ?: "")
        }
        // Shows the all tab at once from the empty starting list, before the server's list
        // arrives.
        showCategories(categories)
        mOAViewModel.getWillDoCategoryList()
    }

    private fun showCategories(list: List<ApprovalCategoryList.CategoryBean>) {
        categories = list
        val tabs = ArrayList<ApprovalCategoryList.ItemBean>()
        // The all tab is always first, with cate_id "". Its page and its count are therefore asked
        // for with an empty subType.
        tabs.add(ApprovalCategoryList.ItemBean().apply { title = getString(R.string.oa_category_all); cate_id = "" })
        list.firstOrNull { it.type == OAConstants.OATab.TODO_HAS_CHOOSE }?.type_data?.let { tabs.addAll(it) }

        // A count that arrives late looks up its badge by id when it is delivered. It lands on the
        // rebuilt badge of that id, or on nothing if the category is gone.
        tabCounts.clear()
        binding.tabLayout.removeAllTabs()
        // A new adapter is built each time, so the pager gets fresh OAContentFragment pages for
        // the new tab list.
        val adapter = FragmentPageAdapter(childFragmentManager)
        tabs.forEach { item ->
            val cateId = item.cate_id ?: ""
            adapter.addTabFragment(OAContentFragment().apply {
                arguments = Bundle().apply {
                    putString("type", this@OAChannelFragment.type)
                    putString("subType", cateId)
                }
            } as Fragment)
            val tabBinding = LayoutOaChannelTabItemBinding.inflate(LayoutInflater.from(context))
            tabBinding.tabText.text = item.title
            tabBinding.count.visibility = View.GONE
            // If two tabs share a cate_id, only the later badge is kept here and gets updated.
            tabCounts[cateId] = tabBinding.count
            // The tab is added with false so that adding does not select it; selection happens
            // once, after the adapter is set.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabBinding.root), false)
            // This must come after the map entry is stored, because requestCount returns early for
            // ids missing from tabCounts.
            requestCount(cateId)
        }
        binding.viewpager.adapter = adapter
        binding.tabLayout.getTabAt(0)?.select()
        // The first tab, the all tab, starts selected and painted.
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until binding.tabLayout.tabCount) {
            // Tabs without a custom view are skipped.
            val view = binding.tabLayout.getTabAt(i)?.customView ?: continue
            val tabBinding = LayoutOaChannelTabItemBinding.bind(view)
            tabBinding.tabLine.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
            // The selected tab gets a visible line and blue text. The others get black text and an
            // invisible line, which still keeps its layout space.
            tabBinding.tabText.setTextColor(if (i == position) Color.parseColor("#2C96FF") else Color.BLACK)
        }
    }

    /**
     * Each category has its own view model, so counts coming back out of order land on their
     * own tab.
     */
    private fun requestCount(cateId: String) {
        if (!tabCounts.containsKey(cateId)) return
        // The key is "count_" plus the id, so the all tab uses "count_". Each key gives its own
        // instance in this fragment's store.
        val viewModel = ViewModelProvider(this).get("count_$cateId", OAViewModel::class.java)
        // Only one observer is added per view model. requestCount runs again on every rebuild and
        // on every needSubType event, and a second observer would write the badge twice.
        if (!viewModel.approvalTypeCount.hasObservers()) {
            viewModel.approvalTypeCount.observe(this) {
                showCount(tabCounts[cateId], it?.data)
            }
        }
        viewModel.getApprovalTypeCount(cateId)
    }

    private fun showCount(view: TextView?, data: ApprovalTypeCount.DataBean?) {
        // A null view means the category has no badge any more.
        view ?: return
        // Picks the count and colour pair for this page's status type.
        val (count, color) = when (type) {
            OAConstants.OATab.TO_DO -> data?.need_count to data?.need_color
            OAConstants.OATab.DONE -> data?.dealt_count to data?.dealt_color
            OAConstants.OATab.DONE_SEND -> data?.create_count to data?.create_color
            OAConstants.OATab.CANCEL -> data?.outbox_count to data?.outbox_color
            OAConstants.OATab.TO_SEND -> data?.ready_commit_count to data?.ready_commit_color
            else -> null to null
        }
        view.text = count ?: ""
        // An empty count or "0" hides the badge. For example, need_count "3" on the to-do page
        // shows "3".
        view.visibility = if (TextUtils.isEmpty(count) || count == "0") View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(color)) {
            // A colour string that Color.parseColor cannot read keeps the previous text colour.
            try {
                view.setTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
