/*
 * Runs announcement searches and shows their results in a list, along with start and end time
 * pickers for the search range. onInitializeUI gets the view model, seeds the adapter with its
 * data and observes two streams: a result list that fills the adapter and shows a count, and a
 * no-more-data signal that clears the list and shows the empty view. initData reads the lateinit
 * viewModel, so it must run after onInitializeUI. doSearch passes query text straight to the view
 * model.
 */
package com.rallerel.oa.coordination.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.SearchApi
import com.rallerel.oa.coordination.adapter.AnnouncementSearchListAdapter
import com.rallerel.oa.coordination.databinding.FragmentAnnouncementSearchBinding
import com.rallerel.oa.coordination.entity.AnnouncementSearchItemBean
import com.rallerel.oa.coordination.viewmodel.AnnouncementSearchViewModel
import com.rallerel.oa.ui.widget.dialog.TimeChooseDialog
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import java.util.Date

class AnnouncementSearchFragment : BaseFragment<FragmentAnnouncementSearchBinding>(), SearchApi {
    private var mAdapter: AnnouncementSearchListAdapter? = null
    private lateinit var viewModel: AnnouncementSearchViewModel
    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(AnnouncementSearchViewModel::class.java)
        val data: MutableList<AnnouncementSearchItemBean> = viewModel.getData().toMutableList()
        mAdapter = AnnouncementSearchListAdapter(data)
        // Both the count text and the empty view stay hidden until the first search result or
        // no-more-data signal arrives.
        binding.textResult.visibility = View.GONE
        binding.empty.visibility = View.GONE
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }

        viewModel.announcementSearchList
            .observe(this, Observer { data ->
                binding.textResult.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                binding.textResult.text = "共找到${data.size}个结果"
                // The whole list is replaced and fully redrawn, so a list of 3 items shows 3 rows
                // no matter what was there before.
                mAdapter?.data = data
                mAdapter?.notifyDataSetChanged()

            })

        viewModel.noMoreData
            .observe(this, Observer {
                binding.textResult.visibility = View.GONE
                binding.empty.visibility = View.VISIBLE
                // The adapter gets a fresh empty list rather than clearing the old one in place.
                mAdapter?.data = mutableListOf()
                mAdapter?.notifyDataSetChanged()
            })

        binding.startTime.setOnClickListener {
            val startTime = viewModel.getStartTime()
            showTimeChoseDialog(Date(startTime)){
                // A rejected pick leaves the stored start time and the labels unchanged.
                if (viewModel.isStartTooLate(it)){
                    ToastUtil.showToastShort(getString(R.string.string_announcement_time_error_start_too_big))
                    return@showTimeChoseDialog
                }
                viewModel.setStartTime(it)
                renderTime()
            }
        }
        binding.endTime.setOnClickListener {
            val endTime = viewModel.getEndTime()
            showTimeChoseDialog(Date(endTime)){
                // A rejected pick leaves the stored end time and the labels unchanged.
                if (viewModel.isEndTooEarly(it)){
                    ToastUtil.showToastShort(getString(R.string.string_announcement_time_error_end_too_small))
                    return@showTimeChoseDialog
                }
                viewModel.setEndTime(it)
                renderTime()
            }
        }
    }

    override fun initData() {
        // The observer is registered before init, so the time labels are drawn once init posts the
        // initial range.
        viewModel.initTime.observe(this,Observer{renderTime()})
        viewModel.init()
    }

    private fun renderTime() {
        binding.startTime.text = ConvertUtil.dateToString(Date(viewModel.getStartTime()))
        binding.endTime.text = ConvertUtil.dateToString(Date(viewModel.getEndTime()))
    }


    private fun showTimeChoseDialog(time: Date, onPickListener: (Date) -> Unit){
        // When the fragment is detached, activity is null and no dialog opens.
        activity?.let { TimeChooseDialog.showTimeChoseDialog(it, onPickListener, time= time) }
    }


    override fun doSearch(input: String) {
        viewModel.getSearchData(input)
    }

}
