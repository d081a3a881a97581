/*
 * Shows template search results. doSearch either resets the screen for blank input or asks
 * TemplateViewModel to search by title. The templates observer set up in initData then renders
 * each result. Both paths toggle the same views, so the empty view and the result list are never
 * visible together. Tapping an item of type 1 opens NewSynergyActivity with that item's id.
 */
package com.rallerel.oa.coordination.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.SearchApi
import com.rallerel.oa.coordination.adapter.ApprovalAdapter
import com.rallerel.oa.coordination.databinding.FragmentCommonProcessBinding
import com.rallerel.oa.coordination.entity.TemplateList
import com.rallerel.oa.coordination.synergy.NewSynergyActivity
import com.rallerel.oa.coordination.viewmodel.TemplateViewModel

class SearchTemplateFragment : BaseFragment<FragmentCommonProcessBinding>(), SearchApi {

    /**
     * Created on first access and scoped to this fragment, so searches and the observer share one
     * instance.
     */
    val mProcessViewModel: TemplateViewModel by lazy {
        ViewModelProvider(this).get(TemplateViewModel::class.java)
    }

    private val mTemplateAdapter: ApprovalAdapter<TemplateList.ItemBean> by lazy {
        ApprovalAdapter()
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        mTemplateAdapter.setOnItemClickListener { adapter, view, position ->
            // Only template items open a new synergy
            if (mTemplateAdapter.data[position].itemType == 1) {
                NewSynergyActivity.startActivity(context,mTemplateAdapter.data[position].id)
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mTemplateAdapter
        }
    }

    override fun initData() {
        // A null result and a result with empty data both show the empty view. Otherwise the count
        // tips are formatted with the data size (3 items gives the string filled with 3) and the
        // list is replaced.
        mProcessViewModel.templates.observe(this){
            if (it == null){
                setEmptyViewVisible(true)
            }
            if (null != it) {
                if (CollectionUtil.isEmpty(it.data)) {
                    setEmptyViewVisible(true)
                } else {
                    setEmptyViewVisible(false)
                    binding.searchCountTips.text = getString(R.string.search_count_tips, it.data!!.size)
                    mTemplateAdapter.setList(it.data)
                }
            }
        }
    }

    override fun doSearch(input: String) {
        // Blank input sends no query. It clears the list and the count and restores the starting
        // layout, leaving the recycler visible but empty.
        if (TextUtils.isEmpty(input)){
            mTemplateAdapter.setList(null)
            binding.searchCountTips.visibility = View.GONE
            binding.searchCountTips.text = ""
            binding.recycler.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            return
        }
        mProcessViewModel.getTemplatesByTitle(input)
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible){
            binding.emptyView.visibility = View.VISIBLE
            binding.searchCountTips.visibility = View.GONE
            binding.recycler.visibility = View.GONE
        }else{
            binding.searchCountTips.visibility = View.VISIBLE
            binding.recycler.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }
}
