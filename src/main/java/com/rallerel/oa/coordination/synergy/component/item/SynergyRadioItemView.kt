/*
 * A single-choice form item that shows a chosen text and lets the user change it through a
 * selection dialog. Taps on the content text or the arrow, throttled to one per 500 ms, open a
 * lazily created dialog whose list is built from the model's d_value and the current text. On
 * confirm, the first chosen entry's title is reported through onChangeValue and displayed. Binding
 * and refreshing show value_name, falling back to value. The edit permission decides whether the
 * views are enabled and whether an empty item is hidden.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.dialog.SynergyChooseDialog
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.tencent.bugly.crashreport.CrashReport

/**
 * 单选框组件
 */
class SynergyRadioItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr), SynergyChooseDialog.OnDialogClickListener {

    /**
     * 单选弹窗
     */
    private val mSingleChooseDialog: SynergyChooseDialog by lazy {
        // Created on first use and reused, so the listener, title and list are set again on every
        // open.
        SynergyChooseDialog(context)
    }

    init {
        /**
         * 单选组件布局
         */
        inflate(context, R.layout.layout_process_text_select_item, this)
        // Runs after inflate so that the layout is in place before click handlers are attached.
        initViews()
    }

    /**
     * 初始化view
     */
    override fun initViews() {
        super.initViews()

        tvContent?.onThrottleClick(500L) {
            showSingleChooseDialog()
        }

        iconArrow?.onThrottleClick(500L) {
            showSingleChooseDialog()
        }
    }

    /**
     * 防快速点击：两次点击间隔不超过 minClickTime 时忽略本次点击
     */
    private inline fun View.onThrottleClick(minClickTime: Long, crossinline onClick: (View) -> Unit) {
        // Each view that calls this keeps its own lastTime, so the text and the arrow are
        // throttled separately.
        var lastTime = 0L
        setOnClickListener {
            if (minClickTime <= 0L) {
                onClick(it)
                return@setOnClickListener
            }
            val currentTime = System.currentTimeMillis()
            // The gap must strictly exceed the interval: with 500 ms, clicks at 1000, 1500 and
            // 1501 fire at 1000 and 1501 only.
            if (currentTime - lastTime > minClickTime) {
                onClick(it)
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }

    /**
     * 数据填充
     */
    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        setSingleData(itemModel)
    }

    /**
     * 刷新数据
     */
    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        setSingleData(itemModel)

        // The held model takes the refreshed value only after the display has been updated.
        mItemModel?.value = itemModel.value
    }

    /**
     * 单选点击
     */
    fun showSingleChooseDialog() {
        try {
            // This check guards the String cast in setList below, so a null or non-String d_value
            // just does nothing.
            if (mItemModel?.d_value !is String) {
                return
            }
            mSingleChooseDialog.apply {
                setOnDialogClickListener(this@SynergyRadioItemView)
                show()
                if (mItemModel?.f_type == "select") {
                    setTitle(mItemModel?.title)
                }
                setList(getList(tvContent?.text?.toString(), mItemModel?.d_value as String))
            }
        } catch (e: Exception) {
            //需要增加调用 CrashReport 的接口.到bugly后台查看具体信息
            e.printStackTrace()
            // Failures are reported and swallowed, so a tap never crashes the view.
            CrashReport.postCatchedException(e)
        }
    }

    override fun onItemSureClick() {
        val mContent = StringBuffer()
        // Only the first chosen entry counts, and an empty choice passes an empty string on.
        if (mSingleChooseDialog.getChooseList().isNotEmpty()) {
            val mReqVO = mSingleChooseDialog.getChooseList()[0]
            mContent.append(mReqVO?.title) // 单选传答案
        }
        onChangeValue(mContent.toString())
        setItemContent(mContent.toString(), mItemModel?.placeholder)
    }

    /**
     * 填充单选数据
     */
    private fun setSingleData(itemModel: SynergyTemplateItemModel) {
        var mCheckedStr: String? = null
        // value_name wins; if it is empty and value is 3, the text shown is "3".
        if (!TextUtils.isEmpty(itemModel.value_name)) {
            mCheckedStr = itemModel.value_name
        } else {
            if (itemModel.value != null) {
                mCheckedStr = itemModel.value?.toString()
            }
        }
        setItemContent(mCheckedStr, itemModel.placeholder)
    }

    override fun setItemContent(value: String?, placeholder: String?) {
        super.setItemContent(value, placeholder)

        // If the model is null or isEditApproval is false, both views are disabled.
        tvContent?.isEnabled = mItemModel?.isEditApproval ?: false
        iconArrow?.isEnabled = mItemModel?.isEditApproval ?: false

        /**
         * 详情时，空值则不显示
         */
        if (isDetail && TextUtils.isEmpty(value) && (mItemModel != null && !mItemModel?.isEditApproval!!)) {
            addLayout?.visibility = GONE
        } else {
            addLayout?.visibility = VISIBLE
        }
    }

}
