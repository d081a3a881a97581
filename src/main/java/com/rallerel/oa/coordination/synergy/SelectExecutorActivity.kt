/*
 * Shows the candidate next steps passed in under the "people" extra, lets the user pick one, and
 * returns it to the caller. The adapter asks this activity whether each row is selected. A tap on
 * a row's flSelect view stores that row as the single selection and redraws the list. The confirm
 * button puts the stored item into the result under EXTRA_KEY_SELECTED_EXECUTOR and then closes
 * the screen.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivitySelectExecutorBinding
import com.rallerel.oa.coordination.synergy.adapter.SelectExecutorAdapter
import com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo

//选择执行人
class SelectExecutorActivity : BaseActivity<ActivitySelectExecutorBinding>(), OnItemChildClickListener,
    SelectExecutorAdapter.SelectedChecker {

    companion object {
        /**
         * Result extra key; when the result is RESULT_OK, callers read the chosen NextStepInfo
         * from it.
         */
        const val EXTRA_KEY_SELECTED_EXECUTOR = "extra_key_selected_executor"
    }

    /**
     * The single selection, shared by the click handler, isSelected and the confirm button; it
     * stays null until a row is tapped.
     */
    var mSelectedNextStepInfo: NextStepInfo? = null //选中的
    private val mAdapter: SelectExecutorAdapter by lazy { SelectExecutorAdapter() }

    override fun initData() {
        super.initData()
        binding.apply {
            layoutTitle.tvTitle.text = getString(R.string.synergy_select_executor)
            layoutTitle.ivLoginBack.setOnClickListener { finish() }
            layoutTitle.ivRight.visibility = View.INVISIBLE

            recyclerView.layoutManager = LinearLayoutManager(this@SelectExecutorActivity)
            recyclerView.adapter = mAdapter

        }

        // Registers flSelect so that taps on that child view reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.flSelect)
        mAdapter.apply {
            selectedChecker = this@SelectExecutorActivity
            setOnItemChildClickListener(this@SelectExecutorActivity)
        }

        //解析传递过来的数据
        val list: ArrayList<NextStepInfo>? = intent.getParcelableArrayListExtra("people")
        // A null or empty extra leaves the adapter with no rows, so confirming just closes the
        // screen without setting a result.
        if(list != null && list.isNotEmpty()){
            mAdapter.setNewInstance(list)
        }
    }

    override fun initListener() {
        super.initListener()
        val tvConfirm = binding.tvConfirm
        // 500ms 内的重复点击忽略
        var lastTime = 0L
        tvConfirm.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500L) {
                // With nothing selected the activity still finishes, but it never calls setResult.
                if(mSelectedNextStepInfo != null){
                    val data = Intent()
                    data.putExtra(EXTRA_KEY_SELECTED_EXECUTOR, mSelectedNextStepInfo)
                    setResult(Activity.RESULT_OK, data)
                }
                finish()
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Tapping the row that is already selected does nothing. Otherwise the whole list is
        // redrawn, so the old row loses its mark and the new row gains it.
        if(item is NextStepInfo && mSelectedNextStepInfo != item){
            mSelectedNextStepInfo = item
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Matches by step_id, so a row counts as selected when it shares the stored item's step_id,
     * even if it is a different object.
     */
    override fun isSelected(item: NextStepInfo): Boolean {
        return mSelectedNextStepInfo?.step_id == item.step_id
    }
}
