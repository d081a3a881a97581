/*
 * Shows a multi-select form field whose text reflects the bound template item and opens a checkbox
 * dialog when the text or arrow is tapped. bindData and refreshData both pass through handleData,
 * which picks the display text and copies the item's value onto mItemModel. Confirming the dialog
 * calls onItemSureClick, which joins the chosen titles, reports them through onChangeValue and
 * redraws the field. setItemContent also decides the row's visibility and whether taps are
 * enabled.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.dialog.SynergyChooseDialog
import com.rallerel.oa.coordination.synergy.model.SynergyChooseModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.tencent.bugly.crashreport.CrashReport

class SynergyCheckBoxItemView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr), SynergyChooseDialog.OnDialogClickListener {

    /**
     * Built on first open and reused for every later open; it is switched to multi-select before
     * any use.
     */
    private val mChooseDialog: SynergyChooseDialog by lazy {
        SynergyChooseDialog(context).apply {
            mIsSingle = false
        }
    }

    init {
        inflate(context, R.layout.layout_process_text_select_item, this)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        tvContent?.onThrottleClick(500L) {
            showCheckboxChooseDialog()
        }
        iconArrow?.onThrottleClick(500L) {
            showCheckboxChooseDialog()
        }
    }

    // Ignores clicks that arrive within minClickTime milliseconds of the last accepted one
    private inline fun View.onThrottleClick(minClickTime: Long, crossinline action: () -> Unit) {
        // Each call keeps its own lastTime, so tvContent and iconArrow throttle separately;
        // starting at 0 lets the first click through.
        var lastTime = 0L
        setOnClickListener {
            // A zero or negative interval turns throttling off.
            if (minClickTime <= 0L) {
                action()
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            // With a 500 ms interval, accepted clicks at 1000 and 1500 reject the second, while
            // 1501 would pass; only accepted clicks move lastTime.
            if (currentTimeMillis - lastTime > minClickTime) {
                action()
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
    }

    private fun showCheckboxChooseDialog() {
        try {
            val data = mItemModel?.d_value
            // A null or non-String d_value leaves the dialog closed without any message.
            if (data !is String) return

            val chooseDialog = mChooseDialog
            chooseDialog.setOnDialogClickListener(this)
            chooseDialog.show()
            val chooseText = tvContent?.text?.toString()
            chooseDialog.setList(chooseDialog.getList(chooseText, mItemModel?.d_value as String))
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        handleData(itemModel)

    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        val contentText = when {
            // A null value gives a null string, which counts as empty, so value_name is shown.
            !TextUtils.isEmpty(itemModel.value?.toString()) -> {
                itemModel.value?.toString()
            }
            else -> itemModel.value_name
        }
        setItemContent(contentText, itemModel.placeholder)
        // Has no effect when mItemModel is null.
        mItemModel?.value = itemModel.value
    }


    override fun onItemSureClick() {
        val buffer = StringBuffer()
        // Titles A and B give "A,B"; an empty choice gives an empty string.
        mChooseDialog.getChooseList().forEachIndexed { index, synergyChooseModel: SynergyChooseModel? ->
            if (index == 0) buffer.append(synergyChooseModel?.title)
            else {
                buffer.append(",")
                buffer.append(synergyChooseModel?.title)
            }
        }
        onChangeValue(buffer.toString())
        setItemContent(buffer.toString(), mItemModel?.placeholder)
    }

    override fun setItemContent(value: String?, placeholder: String?) {
        super.setItemContent(value, placeholder)
        addLayout?.visibility = when {
            // A null isEditApproval is not false, so the row stays visible.
            isDetail && TextUtils.isEmpty(value) && mItemModel?.isEditApproval == false -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }

        // A null isEditApproval disables both tap targets.
        tvContent?.isEnabled = mItemModel?.isEditApproval == true
        iconArrow?.isEnabled = mItemModel?.isEditApproval == true
    }
}
