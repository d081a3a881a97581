/*
 * Shows a date range as two tappable text fields, start and end, for one template item, and keeps
 * both ends as strings. bindData and refreshData split the model value into two parts and display
 * them. A tap opens one shared time dialog, unless the model is not in editable approval state.
 * The picked time becomes a seconds string for the tapped side. The pair is then reported through
 * onChangeValue as "start,end" and the parent is asked to update. setText shows empty fields in
 * normal 12-size text and filled fields in bold 15-size text.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.dialog.SynergyTimeChooseDialog
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import com.rallerel.oa.ui.widget.wheel.WheelTime
import com.tencent.bugly.crashreport.CrashReport

class SynergyRangeSelectItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0)
    : BaseSynergyComponent(context, attributeSet, defStyleAttr) {

    private var tvStartTime: TextView? = null
    /**
     * Raw start value, either the part taken from the model or a seconds string after picking;
     * null means unset and is sent as "0".
     */
    private var startTimeValue: String? = null
    private var tvEndTime: TextView? = null
    private var endTimeValue: String? = null

    /**
     * One dialog serves both fields and is created on first tap; its listener is replaced on every
     * open.
     */
    private val mTimeChooseDialog by lazy { SynergyTimeChooseDialog(context) }

    init {
        init(context, attributeSet, defStyleAttr)
    }

    private fun init(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        // Inflates with this view as root, so it must run before initViews looks up the two text
        // fields.
        View.inflate(context, R.layout.layout_process_date_range_select_item, this)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        // ignore clicks that follow the previous one within 500 ms
        tvStartTime?.let { textView ->
            var lastTime = 0L
            textView.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    MgSafeLoadHelper.safeLoad {
                        showTimeChooseDialog(view)
                    }
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        }
        tvEndTime?.let { textView ->
            var lastTime = 0L
            textView.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    MgSafeLoadHelper.safeLoad {
                        showTimeChooseDialog(view)
                    }
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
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
        // After redisplaying, the new value is copied into the stored model, so later reads of
        // mItemModel see it.
        mItemModel?.let {
            it.value = itemModel.value
        }
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        val value = itemModel.value
        // A null value gives a null string, which TextUtils.isEmpty treats as empty, so the fields
        // are cleared and show hints.
        if (TextUtils.isEmpty(value?.toString())) {
            tvStartTime?.hint = "选择开始时间"
            tvEndTime?.hint = "选择结束时间"
            setText(tvStartTime, "")
            setText(tvEndTime, "")
            startTimeValue = null
            endTimeValue = null
        } else {
            val values = SynergyItemHelper.splitValues(itemModel.value?.toString())

            // A null result counts as size 0, so both null and a single part return early and
            // leave the shown text and stored values as they were.
            if (values?.size ?: 0 < 2) {
                return
            }
            // Both ends are kept, so editing one side sends the other unchanged.
            startTimeValue = values!![0]
            endTimeValue = values[1]
            // Only a non-empty, all-digit part is formatted as a date; anything else, such as
            // "abc", is shown as is.
            setText(tvStartTime,if (TextUtils.isEmpty(values!![0]) || !TextUtils.isDigitsOnly(values[0])) values!![0] else {
                ConvertUtil.longToStringYMD(values!![0].toLong())
            })
            setText(tvEndTime,if (TextUtils.isEmpty(values[1]) || !TextUtils.isDigitsOnly(values[1])) values[1] else {
                ConvertUtil.longToStringYMD(values[1].toLong())
            })
        }
    }


    private fun showTimeChooseDialog(view:View) {
        // Only blocks when a model exists and its isEditApproval is not true; with no model the
        // dialog still opens.
        if(mItemModel != null && mItemModel!!.isEditApproval !=true) return
        mTimeChooseDialog.let { dialog ->
            if ("Y-m-d H:i".equals(mItemModel?.format,true)) {
                dialog.setType(WheelTime.Type.ALL)
            }else{
                dialog.setType(WheelTime.Type.YEAR_MONTH_DAY)
            }
            // The listener captures the tapped view, so whichever field opened the dialog last
            // gets the result.
            dialog.setItemClikListener(SynergyTimeChooseDialog.OnItemClikListener { s ->
                try {
                    // Milliseconds are divided by 1000, giving seconds, e.g. 1700000000123 ms
                    // becomes "1700000000".
                    val time = if ("Y-m-d H:i".equals(mItemModel?.format,true)) {
                        (ConvertUtil.StringTodate(s, "yyyy-MM-dd HH:mm").time / 1000).toString()
                    } else{
                        (ConvertUtil.StringTodate(s, "yyyy-MM-dd").time / 1000).toString()
                    }
                    if (view.id == R.id.tv_start_time) {
                        setText(tvStartTime, ConvertUtil.longToStringYMD(time.toLong()))
                        startTimeValue = time
                    } else {
                        setText(tvEndTime, ConvertUtil.longToStringYMD(time.toLong()))
                        endTimeValue = time
                    }
                    // With only the end picked as 1700000000, this sends "0,1700000000".
                    onChangeValue(
                            "${if (startTimeValue != null) startTimeValue else "0"},${if (endTimeValue != null) endTimeValue else "0"}")
                    mItemModel?.let {
                        SynergyItemHelper.updateItemView(parent, it)
                    }
                }catch(e: Exception){
                    e.printStackTrace()
                    CrashReport.postCatchedException(e)
                }
            })
            dialog.show()
        }
    }

    private fun setText(text: TextView?, value: String?) {
        if (TextUtils.isEmpty(value)) {
            text?.also {
                it.text = value
                it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_12))
            }
        } else {
            text?.also {
                it.text = value
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_15))
            }
        }
    }
}
