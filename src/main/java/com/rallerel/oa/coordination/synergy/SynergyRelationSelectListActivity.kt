/*
 * Shows a list of relation items fetched from a URL, lets the user check them in single- or
 * multi-select mode, filters them by keyword, and returns the checked items as the activity
 * result. onIntentAction reads the preselected list and the single-select flag from the intent.
 * initData asks the view model for the list, and the observer marks the preselected rows when the
 * list arrives, so those extras must already be read by then. Row clicks keep mSelectList in step
 * with each item's isChecked flag, and submit sends mSelectList back to the caller.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.internal.TextWatcherAdapter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.databinding.ActivitySynergyItemSelectListBinding
import com.rallerel.oa.coordination.synergy.adapter.SynergyRelationSelectAdapter
import com.rallerel.oa.coordination.view.RelationSelectListModel
import com.rallerel.oa.coordination.viewmodel.SynergyRelationSelectViewModel
import com.tencent.bugly.crashreport.CrashReport

class SynergyRelationSelectListActivity :
    BaseActivity<ActivitySynergyItemSelectListBinding>() {

    /**
     * In single-select mode this holds the one checked item, so the next pick can uncheck it
     * through cancelLastSelectItem.
     */
    private var lastSelectItem: RelationSelectListModel? =
        null
    /**
     * The full unfiltered list from the view model; search filters it, and clearing the search
     * text puts it back in the adapter.
     */
    private var mOriginList: MutableList<RelationSelectListModel>? = null

    private val mTitle: String? by lazy { intent?.getStringExtra("title") }
    /**
     * Becomes -1 when the extra is missing, which getUrl maps to no URL.
     */
    private val mContentType: Int? by lazy { intent?.getIntExtra("contentType", -1) }
    /**
     * Nullable, and only ever compared with == true, so null behaves like multi-select.
     */
    private var mSingleSelect: Boolean? = false
    private val requestUrl: String? by lazy { intent?.getStringExtra("request_url") }
    private val mAdapter: SynergyRelationSelectAdapter by lazy { SynergyRelationSelectAdapter() }
    private val mViewModel: SynergyRelationSelectViewModel by lazy {
        ViewModelProvider(this).get(
            SynergyRelationSelectViewModel::class.java
        )
    }
    /**
     * The checked items handed back on submit, seeded from the intent's select_list extra.
     */
    private var mSelectList: ArrayList<RelationSelectListModel> = arrayListOf()
    private val mSearchLayout by lazy { binding.layoutSearch }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.titleBar.apply {
            setTitle(mTitle ?: "")
            setClickListener({ finish() }, {})
        }

        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(this@SynergyRelationSelectListActivity)
            adapter = mAdapter
        }
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // The cast is unchecked; a null or empty extra leaves mSelectList as the empty default.
        val relationSelectList: ArrayList<RelationSelectListModel>? =
            intent?.getSerializableExtra("select_list") as ArrayList<RelationSelectListModel>?

        if (!(relationSelectList == null || relationSelectList.isEmpty())) {
            mSelectList = relationSelectList
        }
        mSingleSelect = intent?.getBooleanExtra("single_select", false)
    }

    override fun initData() {
        super.initData()
        // Null or empty lists are ignored, so the adapter keeps whatever it showed before.
        mViewModel.relationItemList.observe(this) {
            if (it != null && !it.isEmpty()) {
                MgSafeLoadHelper.safeLoad {
                    // Runs before setList so preselected rows appear checked on first display.
                    handleDefaultSelectList(it)
                    mOriginList = it
                    mAdapter.setList(it)
                }
            }
        }
        mViewModel.getRelationItemList(getUrl())
    }

    /**
     * Matches items by id and swaps each mSelectList entry for the loaded instance, so mSelectList
     * holds the same objects the adapter shows and later toggles add or remove those exact
     * objects.
     */
    private fun handleDefaultSelectList(originList: MutableList<RelationSelectListModel>) {
        if (mSelectList.isEmpty()) {
            return
        }
        var count: Int = 0
        if (mSingleSelect == true) {
            // Seeds lastSelectItem even if this entry never matches a loaded item; a match below
            // replaces it.
            lastSelectItem = mSelectList.last()
        }
        val originSize = originList.size
        for (index in 0..originSize - 1) {
            for (selectIndex in 0..(mSelectList.size - 1)) {
                if (originList[index].id == mSelectList[selectIndex].id) {
                    originList[index].isChecked = true
                    mSelectList[selectIndex] = originList[index]
                    if (mSingleSelect == true) {
                        lastSelectItem = originList[index]
                    }
                    count++
                }
            }
            // Stops early once every preselected id is found: with 2 preselected items matched at
            // rows 0 and 3, the scan ends after row 3.
            if (count == mSelectList.size) {
                return
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        // Only taps on the iv_select child view toggle a row; the whole-row click listener above
        // does nothing.
        mAdapter.addChildClickViewIds(R.id.iv_select)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val selectCheckItem: RelationSelectListModel =
                    mAdapter.data[position] as RelationSelectListModel
                // In single-select mode the previous pick is unchecked and dropped from
                // mSelectList before this row toggles.
                if (mSingleSelect == true) {
                    if (lastSelectItem != null) {
                        cancelLastSelectItem()
                    }
                }
                // 设置选中状态
                (selectCheckItem).isChecked = !selectCheckItem.isChecked
                // 刷新ui
                mAdapter.data[position] = selectCheckItem
                mAdapter.notifyItemChanged(position)
                if (selectCheckItem.isChecked) {
                    // 如果选中则添加到选中列表中
                    mSelectList.add(selectCheckItem)
                } else {
                    // 未选中则从选中列表中移除
                    mSelectList.remove(selectCheckItem)
                }
                // Only a newly checked row becomes the remembered single selection; unchecking
                // leaves lastSelectItem as set by cancelLastSelectItem.
                if (mSingleSelect == true && selectCheckItem.isChecked) {
                    // 保存单选时被选中的item
                    lastSelectItem = selectCheckItem
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
        // 防止重复点击，500ms内只响应一次
        var lastTime = 0L
        // lastTime is captured by this listener and starts at 0, so the first tap always passes; a
        // second tap 300 ms later only logs.
        binding.tvSubmit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                val check = Intent().apply {
                    //传递选中的选项卡数据集合
                    putExtra("select_relation_list", mSelectList)
                }
                setResult(Activity.RESULT_OK, check)
                finish()
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        mSearchLayout.ivDelete.setOnClickListener {
            mSearchLayout.searchEdit.setText("")
        }
        mSearchLayout.searchIcon.setOnClickListener {
            search()
        }
        // Emptying the field restores the full list, while typing alone filters nothing until
        // search runs.
        mSearchLayout.searchEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                mSearchLayout.ivDelete.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setList(mOriginList)

                }

            }

        })
        // The keyboard's search action runs the same filter as the search icon.
        mSearchLayout.searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return true
                }
                return false
            }
        })
    }

    /**
     * An empty keyword leaves the list unchanged, the match is case-sensitive, and items with a
     * null title never match.
     */
    private fun search() {
        val keyWord = mSearchLayout.searchEdit.text?.toString() ?: ""
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        val searchList = mOriginList?.filter { it.title?.contains(keyWord) == true }
        mAdapter.setList(searchList)

    }

    /**
     * 取消上一个已选项
     */
    private fun cancelLastSelectItem() {
        // notifyDataSetChanged is used because the previous item's row position is not tracked.
        lastSelectItem?.run {
            this.isChecked = false
            mSelectList.remove(this)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A non-empty request_url extra wins; otherwise the content type picks a constant, and any
     * other type leaves an empty URL.
     */
    private fun getUrl(): String {
        var url = ""
        if (!TextUtils.isEmpty(requestUrl)) {
            url = requestUrl!!
        } else {
            when (mContentType) {
                2 -> url = OAConstants.relationContractList
                5 -> url = OAConstants.relationItemList
                1 -> url = OAConstants.relationCounterList
                4 -> url = OAConstants.relationActorList
                else -> {}
            }
        }
        return url
    }
}
