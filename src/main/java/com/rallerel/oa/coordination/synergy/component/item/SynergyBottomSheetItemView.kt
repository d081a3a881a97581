/*
 * Shows a single-line template field that opens either a wheel picker or a date/time picker,
 * depending on the model's f_type. bindData and refreshData render the stored value, turning a
 * digits-only calendar value into a year-month-day string. Taps on the text or the arrow go
 * through clickSelect. The chosen dialog then calls setItemContent for display and onChangeValue
 * with the value to store. setItemContent also enables or disables both controls from
 * isEditApproval.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.dialog.SynergyTimeChooseDialog
import com.rallerel.oa.coordination.synergy.dialog.SynergyWheelViewDialog
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import com.rallerel.oa.ui.widget.wheel.WheelTime

class SynergyBottomSheetItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyle: Int = 0
) : BaseSynergyComponent(context, attributeSet, defaultStyle) {

    /**
     * The dialog is built once, on the first calendar tap, and then reused, so its type and
     * listener are set again on every open.
     */
    private val mTimeChooseDialog by lazy { SynergyTimeChooseDialog(context) }


    init {
        inflate(context, R.layout.layout_process_text_select_item, this)
        initViews()
    }


    override fun initViews() {
        super.initViews()
        // 500ms 内的重复点击不触发
        var tvLastTime = 0L
        tvContent?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvLastTime > 500L) {
                clickSelect(mItemModel?.f_type)
                tvLastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
        var arrowLastTime = 0L
        iconArrow?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - arrowLastTime > 500L) {
                clickSelect(mItemModel?.f_type)
                arrowLastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        handleData(itemModel)
    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
        // This runs after handleData, so the refreshed value is copied into the held model only
        // after it has been rendered.
        mItemModel?.value = itemModel.value
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        val content = itemModel.value_name ?: itemModel.default_val
        setItemContent(content, itemModel.placeholder)
        // For a calendar field, a non-empty value overrides the value_name/default text. A
        // digits-only value is converted with longToStringYMD, and any other value is shown as it
        // stands.
        if (!TextUtils.isEmpty(itemModel.value?.toString()) && itemModel.f_type == "calender") {
            tvContent?.text =
                if (!TextUtils.isEmpty(itemModel.value?.toString())) {
                    if (TextUtils.isDigitsOnly(itemModel.value?.toString())) {
                        ConvertUtil.longToStringYMD(itemModel.value?.toString()?.toLong() ?: 0)
                    } else {
                        itemModel.value?.toString()
                    }
                } else itemModel.value?.toString()
        }
    }


    /**
     * Any other f_type, or a null one, does nothing on click.
     */
    internal fun clickSelect(fType: String?) {
        when (fType) {
            "contract_department_code",
            "contract_type" -> MgSafeLoadHelper.safeLoad { showBottomChooseDialog() }
            "calender" -> MgSafeLoadHelper.safeLoad { showTimeChooseDialog() }
        }
    }

    private fun showBottomChooseDialog() {
        val nameList = ArrayList<String>()
        val valueList = ArrayList<String>()
        if (mItemModel?.d_value == null) {
            return
        }
        // 获得key
        when (val dValue = mItemModel?.d_value) {
            is Map<*, *> -> {
                dValue.map {
                    nameList.add(it.key?.toString() ?: "")
                    valueList.add(it.value?.toString() ?: "")
                }
            }
            is String -> {
                val array = SynergyItemHelper.splitValues(dValue)
                if (array != null) {

                    nameList.addAll(array)
                    valueList.addAll(array)

                }
            }
        }
        if (valueList.isEmpty()) {
            return
        }
        // The preselected row is the first name equal to the current value, and it stays -1 when
        // nothing matches.
        var selectPosition = -1
        for (index in 0 until nameList.size) {
            val value: String? = mItemModel?.value?.toString()

            if (TextUtils.equals(value, nameList[index])) {
                selectPosition = index
                break

            }

        }
        // The wheel lists valueList but the code stores nameList[position]. With d_value
        // {"A":"Alpha"}, the wheel shows "Alpha", the field displays "Alpha", and onChangeValue
        // receives "A".
        val mSynergyWheelView = SynergyWheelViewDialog(context, valueList)
        mSynergyWheelView.setItemClikListener(object : SynergyWheelViewDialog.OnItemClikListener {
            override fun onItemEnsure(position: Int, string: String?) {
                setItemContent(string, mItemModel?.placeholder)
                onChangeValue(nameList[position])
            }

            override fun onItemCancel(string: String?) {

            }

        })
        mSynergyWheelView.show()
        mSynergyWheelView.setDefaultPosition(selectPosition)
        mSynergyWheelView.setTitle(mItemModel?.title ?: "")
    }


    private fun showTimeChooseDialog() {
        mTimeChooseDialog.apply {
            // Only the format "Y-m-d H:i", in any letter case, switches to the full date-time
            // wheel. Every other format, including null, gets year-month-day only.
            val flag = "Y-m-d H:i".equals(mItemModel?.format, ignoreCase = true)
            setType(if (flag) WheelTime.Type.ALL else WheelTime.Type.YEAR_MONTH_DAY)
            setItemClikListener(SynergyTimeChooseDialog.OnItemClikListener {
                // The picked text is parsed with the pattern that matches the wheel type, and the
                // stored value is the parsed time divided by 1000 as a decimal string. For
                // example, a time of 1700000000000 becomes "1700000000".
                val time = if (flag) {
                    "${(ConvertUtil.StringTodate(it, "yyyy-MM-dd HH:mm").time / 1000)}"
                } else {
                    "${(ConvertUtil.StringTodate(it, "yyyy-MM-dd").time / 1000)}"
                }
                // The field shows the human-readable picked text, while onChangeValue receives the
                // numeric string.
                setItemContent(it, mItemModel?.placeholder)
                onChangeValue(time)
            })
            show()
        }
    }

    override fun setItemContent(value: String?, placeholder: String?) {
        super.setItemContent(value, placeholder)
        // A null model or a null isEditApproval disables both controls, which blocks further
        // clicks from opening a picker.
        tvContent?.isEnabled = mItemModel?.isEditApproval == true
        iconArrow?.isEnabled = mItemModel?.isEditApproval == true
    }
}
