/*
 * Shows one single-line form item whose content is plain text, a number, a computed result or a
 * computed date. bindData and refreshData fill the edit box through setItemContent, then apply
 * rules for the field type in handleSpecialContent. When the item is editable, each edit is
 * delayed through a main-looper Handler before handleTextChanged reports it with onChangeValue.
 * For number fields, handleTextChanged also asks SynergyItemHelper to update the parent. The
 * isRefreshData flag lets a refresh from code mark one text-change callback to be skipped, and
 * pending messages are cancelled on detach.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.google.android.material.internal.TextWatcherAdapter
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.view.SynergyEditTextView
import com.tencent.bugly.crashreport.CrashReport

/**
 * 条目：
 *
 * 单行文本条目，包括
 * 1、文本
 * 2、数值
 * 3、计算
 */
class SynergyTextItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr) {


    /**
     * MSG_WHAT tags the delayed message so removeMessages can cancel the earlier one. DELAY_TIME
     * is the quiet period in milliseconds: typing "1", "12" and "123" within 500 ms gives a single
     * handleTextChanged("123").
     */
    companion object {
        const val MSG_WHAT = 1
        const val DELAY_TIME = 500L
    }

    // 输入框是否可用
    var mIsEnabled = true

    // 标题前面是否显示*
    var mIsShowStar = true

    // 输入框里的字体是否加粗
    var mIsTextBold = false

    // 标题
    var mLeftText: String? = null

    // 单位TextView
    var mTvUnit: TextView? = null

    /**
     * Found in initViews and null if inflation failed in init, so every access uses a safe call.
     */
    private var editTextView: SynergyEditTextView? = null

    /**
     * Only this setter writes the field, so user typing does not change it. Reading it returns the
     * last assigned value, not what the box shows.
     */
    var text: String? = null
        set(value) {
            field = value
            editTextView?.setText(value)
        }

    // 为 true 时跳过下一次文本变化回调
    var isRefreshData = false

    /**
     * Built on first use and bound to the main looper, so the delayed callback runs on the UI
     * thread with msg.obj read back as the text.
     */
    private val mTextChangeHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                handleTextChanged(msg.obj.toString()) // 处理数字组件变化逻辑
            }
        }
    }

    /**
     * initAttrs must run before initViews, which reads the flags. A failure is caught and reported
     * to Bugly, which can leave editTextView null.
     */
    init {
        try {
            attributeSet?.let { initAttrs(it) }
            View.inflate(context, R.layout.layout_process_text_item, this)
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    private fun initAttrs(attr: AttributeSet) {
        // Defaults are enabled, star shown and not bold. The TypedArray is recycled once all four
        // values are read.
        val array = context.obtainStyledAttributes(attr, R.styleable.SynergyTextItemView)
        mIsEnabled = array.getBoolean(R.styleable.SynergyTextItemView_text_item_enabled, true)
        mIsShowStar = array.getBoolean(R.styleable.SynergyTextItemView_text_item_is_show_star, true)
        mIsTextBold = array.getBoolean(R.styleable.SynergyTextItemView_text_item_is_bold, false)
        mLeftText = array.getString(R.styleable.SynergyTextItemView_text_item_left_text)
        array.recycle()
    }

    override fun initViews() {
        super.initViews()
        editTextView = findViewById(R.id.edit_content)
        tvStar?.visibility = if (mIsShowStar) View.VISIBLE else View.GONE
        // setItemContent later overrides this with the bound model's isEditApproval.
        editTextView?.setTextEnabled(mIsEnabled)
        mLeftText?.let { tvTitle?.setText(it) }
        mTvUnit = findViewById(R.id.tv_unit)
        editTextView?.setTypeface(if (mIsTextBold) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        // Clears any leftover skip flag so the first user edit after binding is not dropped.
        isRefreshData = false
        setItemContent(itemModel.value_name, itemModel.placeholder)
        handleSpecialContent(itemModel)
        if (itemModel.isEditApproval) {
            // The watcher is attached only for editable items, after handleSpecialContent, so text
            // set during binding does not reach it.
            editTextView?.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // A set flag is consumed here, so it skips exactly one callback.
                    if (isRefreshData) {
                        isRefreshData = false
                        return
                    }
                    // Bold text marks a filled box and normal text marks an empty one. Any pending
                    // message is then replaced, so only the last edit in a burst is handled.
                    editTextView?.setTypeface(if (TextUtils.isEmpty(s)) Typeface.NORMAL else Typeface.BOLD)
                    mTextChangeHandler.run {
                        removeMessages(MSG_WHAT)
                        val msg = obtainMessage()
                        msg.obj = s.toString()
                        msg.what = MSG_WHAT
                        sendMessageDelayed(msg, DELAY_TIME)
                    }
                }
            })
        }
    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        // Set before the content changes so the watcher ignores the change made from code instead
        // of reporting it back as input.
        isRefreshData = true
        var selectionStart: Int // 光标所在位置
        // value_name wins when present. For example, an empty value_name with value 12.5 shows
        // "12.5" and puts the cursor at 4.
        if (TextUtils.isEmpty(itemModel.value_name)) {
            setItemContent(itemModel.value?.toString(), itemModel.placeholder)
            selectionStart = itemModel.value?.toString()?.length ?: 0
        } else {
            setItemContent(itemModel.value_name, itemModel.placeholder)
            selectionStart = itemModel.value_name?.length ?: 0
        }
        // 设置光标位置
        if (itemModel.isEditApproval && selectionStart > 0) {
            // The cursor is moved only when the box is editable and not empty.
            editTextView?.setSelection(selectionStart)
        }
        handleSpecialContent(itemModel)
        // Copies the new value onto this view's own bound model.
        mItemModel?.value = itemModel.value
    }

    private fun handleSpecialContent(itemModel: SynergyTemplateItemModel) {
        // Reset first so only "text" and "textarea" items end up selectable.
        editTextView?.setTextIsSelectable(false)
        when (itemModel.f_type) {
            "number" -> {
                // Decimal input is allowed, and the unit label follows.
                editTextView?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) // 支持小数
                // 设置单位
                setUnitName(itemModel.unit_name)
            }
            // 员工默认带出
            "emp_no" -> if (!isDetail && mItemModel?.is_show_default == "1") {
                // Applies only outside detail mode when is_show_default is "1". A stored employee
                // number is written to both the box and the model, and an empty one changes
                // nothing.
                val empNo = MMKVUtil.getString("emp_no", "")
                if (!TextUtils.isEmpty(empNo)) {
                    editTextView?.setText(empNo)
                    mItemModel?.value = empNo
                }
            }
            // 计算
            "calculate" -> {
                // The result is computed from the sibling template items held by a
                // SynergyItemContainer parent. It is reported only when not empty, and the unit is
                // shown either way.
                val parent = parent
                if (parent is SynergyItemContainer) {
                    val value = SynergyItemHelper.handleNumberCalculate(mItemModel, parent.mTemplateItems)
                    editTextView?.setText(value)
                    if (!TextUtils.isEmpty(value)) {
                        onChangeValue(value)
                    }
                }
                setUnitName(itemModel.unit_name)
            }
            // 时间计算
            "calender_calculate" -> {
                // Same flow as "calculate" but through the date calculation, and no unit is shown.
                val parent = parent
                if (parent is SynergyItemContainer) {
                    val value = SynergyItemHelper.handleDateCalculate(mItemModel, parent.mTemplateItems)
                    editTextView?.setText(value)
                    if (!TextUtils.isEmpty(value)) {
                        onChangeValue(value)
                    }
                }
            }
            // 设置可选择
            "text", "textarea" -> editTextView?.setTextIsSelectable(true)
        }
    }


    /**
     * 文本变化后的处理：数值类型时更新计算组件，并回传最新内容
     * @param content 输入的内容
     */
    private fun handleTextChanged(content: String) {
        // 拿到最新内容
        onChangeValue(content)
        // 更新计算组件
        if (mItemModel?.f_type == "number") {
            // A number edit makes the parent recompute the items that depend on it, e.g.
            // "calculate" fields, from the value just stored.
            mItemModel?.let { SynergyItemHelper.updateItemView(parent, it) }
        }
    }

    private fun setUnitName(unitName: String?) {
        // An empty unit hides the label. Otherwise its style follows the box: 13sp normal when
        // empty and 15sp bold when filled, checked only when this runs.
        if (TextUtils.isEmpty(unitName)) {
            mTvUnit?.visibility = GONE
            return
        }
        mTvUnit?.visibility = VISIBLE
        mTvUnit?.text = unitName
        if (TextUtils.isEmpty(editTextView?.getText())) {
            mTvUnit?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTvUnit?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_13))
        } else {
            mTvUnit?.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            mTvUnit?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_15))
        }
    }

    override fun setItemContent(value: String?, placeholder: String?) {
        editTextView?.setItemContent(
            value, if (TextUtils.isEmpty(placeholder)) getString(R.string.synergy_input_hit) else placeholder
        )
        // The box is hidden only in detail mode for a read-only item with no value. Enabling
        // follows isEditApproval, so a null model leaves it disabled.
        if (isDetail && TextUtils.isEmpty(value) && mItemModel?.isEditApproval == false) {
            editTextView?.visibility = View.GONE
        } else {
            editTextView?.visibility = View.VISIBLE
        }
        editTextView?.setTextEnabled(mItemModel?.isEditApproval == true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending delayed message so handleTextChanged does not run after the view has
        // left the window.
        mTextChangeHandler.removeMessages(MSG_WHAT)
    }

}
