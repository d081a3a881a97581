/*
 * Shows the workbench apps in two four-column grids: apps of the "common" category in one, apps of
 * every other category in the other. Each resume asks the view model for the list, and the appList
 * observer refills the view model's section lists in place, posts the red-dot state, sets the
 * headers and notifies both adapters. In edit mode a tap moves an app to the other grid. Leaving
 * edit mode sends the new layout through setData, and a true setSuccess triggers another reload.
 */
package com.rallerel.oa.workspace.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.databinding.FragmentWorkspaceLayoutBinding
import com.rallerel.oa.workspace.WorkbenchAppListBean
import com.rallerel.oa.workspace.main.adapter.AppAdapter
import com.rallerel.oa.workspace.main.adapter.ItemDragAndSwipeCallback
import com.rallerel.oa.workspace.main.entity.AppSection
import com.rallerel.oa.workspace.main.entity.RedPoint
import com.rallerel.oa.workspace.main.viewmodel.WorkPlaceViewModel

class WorkPlaceFragment : BaseFragment<FragmentWorkspaceLayoutBinding>() {
    private var mCommonAdapter: AppAdapter? = null
    private var mMoreAdapter: AppAdapter? = null
    private lateinit var viewModel: WorkPlaceViewModel

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)

        // The view model is scoped to this fragment, so its section lists and edit flag stay the
        // same object for the fragment's lifetime.
        viewModel = ViewModelProvider(this).get(WorkPlaceViewModel::class.java)

        binding.tvEdit.setText(R.string.workspace_edit)
        binding.tvEdit.setOnClickListener {
            // setData runs before the toggle, so the save reads the layout while edit mode is
            // still on. A null edit flag makes the let below skip, and the mode does not change.
            if (viewModel.isEditMode() == true) {
                setData()
            }
            viewModel.isEditMode()?.let {
                setEdit(!it)
            }
        }

        initCommonList()
        initMoreList()
    }

    override fun initData() {
        super.initData()
        // Each emission rebuilds both grids from scratch, and the observer follows this fragment's
        // lifecycle.
        viewModel.appList.observe(this, {
            initData(it?.toMutableList())
        })
        // A true result reloads from the server, so the grids show the saved order rather than
        // only the local edits.
        viewModel.setSuccess.observe(this, {
            if (it == true) {
                viewModel.getList()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from an opened app refreshes the message counts
        // and the red dot.
        viewModel.getList()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initCommonList() {
        val sections = viewModel.commonSections
        mCommonAdapter = AppAdapter(sections)
        binding.rvCommon.layoutManager = GridLayoutManager(binding.rvCommon.context, 4)
        binding.rvCommon.adapter = mCommonAdapter
        mCommonAdapter?.let {
            val callback = ItemDragAndSwipeCallback(it)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(binding.rvCommon)
            mCommonAdapter?.enableDragItem(itemTouchHelper, R.id.root_layout, true)
            mCommonAdapter?.disableDragItem()
            // The position indexes commonSections directly, so the adapter's positions must follow
            // that list's order.
            it.setOnItemClickListener { _, view, position ->
                dealClick(viewModel.commonSections[position])
            }
        }
    }

    fun initMoreList() {
        val sections = viewModel.moreSections
        mMoreAdapter = AppAdapter(sections)
        mMoreAdapter?.let {
            val callback = ItemDragAndSwipeCallback(it)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(binding.rvMore)
            mMoreAdapter?.enableDragItem(itemTouchHelper, R.id.root_layout, true)
            mMoreAdapter?.disableDragItem()
            it.setOnItemClickListener { _, view, position ->
                dealClick(viewModel.moreSections[position])
            }
        }
        binding.rvMore.layoutManager = GridLayoutManager(binding.rvMore.context, 4)
        binding.rvMore.adapter = mMoreAdapter
    }

    /**
     * The overloaded notifyDataSetChanged(isEdit) passes the mode to each adapter as well as
     * redrawing it.
     */
    fun setEdit(isEdit: Boolean) {
        viewModel.setEditMode(isEdit)
        if (isEdit) {
            binding.tvEdit.setText(R.string.workspace_edit_done)
        } else {
            binding.tvEdit.setText(R.string.workspace_edit)
        }
        mCommonAdapter?.notifyDataSetChanged(isEdit)
        mMoreAdapter?.notifyDataSetChanged(isEdit)
    }

    /**
     * A null or empty payload keeps the previous sections, but the red dot, headers and adapters
     * are still refreshed. For a payload of a common category with 3 apps and another category
     * with 5, commonSections ends with 3 entries and moreSections with 5.
     */
    private fun initData(popBeans: MutableList<WorkbenchAppListBean.DataBean>?) {
        if (popBeans != null && popBeans.size > 0) {
            viewModel.types.clear()
            viewModel.commonSections.clear()
            viewModel.moreSections.clear()
            // types is kept for the header titles and for setOtherIdType, which both rely on it
            // holding exactly two categories.
            viewModel.types.addAll(popBeans)
            for (i in popBeans.indices) {
                // Any type other than "common" goes to the second grid, so several non-common
                // categories are merged there.
                if ("common" == popBeans[i].type) {
                    val apps = popBeans[i].app_cate_data
                    if (apps != null) {
                        for (dataBean in apps) {
                            viewModel.commonSections.add(AppSection(dataBean,
                                    popBeans[i].type, popBeans[i].app_cate_id, popBeans[i].app_cate_title))
                        }
                    }
                } else {
                    val apps = popBeans[i].app_cate_data
                    if (apps != null) {
                        for (dataBean in apps) {
                            viewModel.moreSections.add(AppSection(dataBean,
                                    popBeans[i].type, popBeans[i].app_cate_id, popBeans[i].app_cate_title))
                        }
                    }
                }
            }
        }
        isShowRedDot(popBeans)
        setListTitle(viewModel.types)
        updateCommonData(viewModel.commonSections)
        updateMoreData(viewModel.moreSections)
    }

    /**
     * The dot shows if any app has a message_count that is neither empty nor "0". For counts "",
     * "0" and "3" the result is true. The break leaves only the inner loop, but the flag cannot go
     * back to false.
     */
    private fun isShowRedDot(bean: MutableList<WorkbenchAppListBean.DataBean>?) {
        //message_count小红点数(number)
        var showRedDot = false
        if (bean != null && bean.size > 0) {
            for (i in bean.indices) {
                val apps = bean[i].app_cate_data
                if (apps != null) {
                    for (datBean in apps) {
                        if (!TextUtils.isEmpty(datBean.message_count)) {
                            if ("0" != datBean.message_count) {
                                showRedDot = true
                                break
                            }
                        }
                    }
                }
            }
        }
        // A RedPoint is posted even when the flag is false, so listeners can also clear the dot.
        val event: LiveEventBus.LiveEvent<RedPoint> = LiveEventBus.get(RedPoint::class.java)
        event.post(RedPoint(showRedDot))
    }

    fun setListTitle(bean: MutableList<WorkbenchAppListBean.DataBean>?) {
        // The headers show only for exactly two categories; with one or three, both are hidden. If
        // the first category is not "common", the second one's title goes to the common header.
        if (bean != null && bean.size == 2) {
            binding.llCommon.visibility = View.VISIBLE
            binding.llMore.visibility = View.VISIBLE
            val bean0 = bean[0]
            val bean1 = bean[1]

            if ("common" == bean0.type) {
                binding.tvCommonTitle.text = bean0.app_cate_title
                binding.tvMoreTitle.text = bean1.app_cate_title
            } else {
                binding.tvCommonTitle.text = bean1.app_cate_title
                binding.tvMoreTitle.text = bean0.app_cate_title
            }

        } else {
            binding.llCommon.visibility = View.GONE
            binding.llMore.visibility = View.GONE
        }
    }

    /**
     * The list is checked only for null; the adapter redraws from the lists it was built with.
     */
    fun updateCommonData(popBeans: MutableList<AppSection>?) {
        if (popBeans != null) {
            mCommonAdapter?.notifyDataSetChanged()
        }
    }

    fun updateMoreData(popBeans: MutableList<AppSection>?) {
        if (popBeans != null) {
            mMoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds two parallel comma-joined strings, common apps first and then the rest, so the k-th
     * id pairs with the k-th category id. Apps 7 and 9 in category 1 plus app 4 in category 2 give
     * "7,9,4" and "1,1,2".
     */
    private fun setData() {
        val ids = StringBuffer()
        val typeIds = StringBuffer()
        for (i in viewModel.commonSections.indices) {
            ids.append("${viewModel.commonSections[i].dataBean?.workbench_app_id},")
            typeIds.append("${viewModel.commonSections[i].app_cate_id},")
        }
        for (i in viewModel.moreSections.indices) {
            ids.append("${viewModel.moreSections[i].dataBean?.workbench_app_id},")
            typeIds.append("${viewModel.moreSections[i].app_cate_id},")
        }
        var allIds = ""
        var allTypeIds = ""
        if (ids.toString().length == 0) {
            allIds = ""
            allTypeIds = ""
        } else {
            // Every append ends with a comma, so cutting at the last comma removes only the
            // trailing one.
            if (ids.toString().endsWith(",")) {
                allIds = ids.toString().substring(0, ids.toString().lastIndexOf(","))
                allTypeIds = typeIds.toString().substring(0, typeIds.toString().lastIndexOf(","))
            } else {
                allIds = ids.toString()
                allTypeIds = typeIds.toString()
            }
        }
        // With both grids empty nothing is sent, so setSuccess never fires and no reload follows.
        if (!TextUtils.isEmpty(allIds) && !TextUtils.isEmpty(allTypeIds)) {
            viewModel.setList(allIds, allTypeIds)
        }
    }

    /**
     * In edit mode a tap moves the app to the other grid; otherwise the app is opened.
     */
    private fun dealClick(dataBean: AppSection?){
        dataBean?:return
        if (viewModel.isEditMode() == true) {
            if ("common" == dataBean.type) {
                val iterator = viewModel.commonSections.iterator()
                var otherIdType: AppSection? = null
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    // Only the first section with a matching workbench_app_id is moved.
                    if (data.dataBean?.workbench_app_id == dataBean.dataBean?.workbench_app_id) {
                        otherIdType = setOtherIdType(data)
                        if (otherIdType != null) {
                            // The removal goes through the iterator so the list can change during
                            // the loop; the add to the other list happens after the loop.
                            iterator.remove()
                        }
                        break
                    }
                }
                // setOtherIdType returns null unless there are exactly two categories, and then
                // the app stays in its grid.
                otherIdType?.let { viewModel.moreSections.add(it) }
            } else {
                val it = viewModel.moreSections.iterator()
                var otherIdType : AppSection? = null
                while (it.hasNext()) {
                    val appDateBean = it.next()
                    if (appDateBean.dataBean?.workbench_app_id == dataBean.dataBean?.workbench_app_id) {
                        otherIdType = setOtherIdType(appDateBean)
                        if (otherIdType != null) {
                            it.remove()
                        }
                        break
                    }
                }
                otherIdType?.let { viewModel.commonSections.add(it) }
            }
            // Both adapters are notified because a move changes both lists.
            mMoreAdapter?.notifyDataSetChanged()
            mCommonAdapter?.notifyDataSetChanged()
        } else {
            AppModelProcess.gotoWhere(dataBean.dataBean, activity)
        }
    }

    /**
     * Changes the given section in place so it carries the category it is not in, and returns that
     * same object. For types [common id 1, other id 2], a "common" section gets type other, id 2
     * and that category's title. A type that matches neither category takes the first.
     */
    private fun setOtherIdType(otherIdType: AppSection?): AppSection? {
        if (viewModel.types.size == 2 && otherIdType != null) {
            // The !! throws if either entry of types is null.
            val first = viewModel.types[0]!!
            val last = viewModel.types[1]!!
            if (first.type == otherIdType.type) {
                otherIdType.type = last.type
                otherIdType.app_cate_id = last.app_cate_id
                otherIdType.title = last.app_cate_title
            } else {
                otherIdType.type = first.type
                otherIdType.app_cate_id = first.app_cate_id
                otherIdType.title = first.app_cate_title
            }

            return otherIdType
        }
        return null
    }
}
