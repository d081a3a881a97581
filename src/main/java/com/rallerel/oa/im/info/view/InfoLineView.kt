/*
 * Builds one information row with a title and either a description with an arrow or a
 * SwitchButton. XML attributes give the title, the starting mode and the top divider's visibility.
 * After that, isSwitch, mDes and mTopTalk each update their views only when the new value differs
 * from the stored one.
 */
package com.rallerel.oa.im.info.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.commons.SwitchButton
import com.rallerel.oa.ui.widget.MgLinearLayout

/**
 * 群信息界面自定义View
 *
 */
@SuppressLint("SetTextI18n")
class InfoLineView : MgLinearLayout {
    private var mTitle: TextView? = null
    private var mTvDes: TextView? = null
    private var mIvMore: ImageView? = null
    var mSwitchBtn: SwitchButton? = null

    private var mTopDivider: View? = null

    /**
     * Without an AttributeSet, setAttr is skipped. isSwitch then stays null, and the row keeps the
     * layout's own visibilities until isSwitch is set.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_info_line, this)
        getControlView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(getContext(), R.layout.item_info_line, this)
        getControlView()
        setAttr(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(getContext(), R.layout.item_info_line, this)
        getControlView()
        setAttr(attributeSet)
    }

    private fun getControlView() {
        mTitle = findViewById(R.id.tv_name)
        mTvDes = findViewById(R.id.tv_decsription)
        mIvMore = findViewById(R.id.iv_info_enter)
        mSwitchBtn = findViewById(R.id.sb_top_chat)
        mTopDivider = findViewById(R.id.v_divider)
    }

    //切换模式
    var isSwitch: Boolean? = null
        set(value) {
            // The field starts as null, so the first non-null value always restyles the row.
            // Assigning null stores it without changing any visibility.
            if (value != field) {
                field = value
                if (field != null) changeStyle(field!!)
            }
        }

    private fun changeStyle(b: Boolean) {
        if (!b) {
            mTvDes?.visibility = View.VISIBLE
            mIvMore?.visibility = View.VISIBLE
            mSwitchBtn?.visibility = View.GONE
        } else {
            mTvDes?.visibility = View.GONE
            mIvMore?.visibility = View.GONE
            mSwitchBtn?.visibility = View.VISIBLE
        }
    }

    //des xml中的属性设置仅会执行一次，如下方法仅会执行一次
    private fun setAttr(attributeSet: AttributeSet?) {

        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.InfoLineView)

        mTitle?.text = ta.getString(R.styleable.InfoLineView_titleName)
        // The default is false. Through the isSwitch setter, this shows the description and arrow
        // and hides the switch.
        isSwitch = ta.getBoolean(R.styleable.InfoLineView_isSwitch, false)
        // The attribute's int is applied directly as a View visibility value. If the attribute is
        // absent, the divider is GONE.
        mTopDivider?.visibility = ta.getInt(R.styleable.InfoLineView_topLineVisibility, View.GONE)
        // The TypedArray is recycled only after all three values are read.
        ta.recycle()
    }

    var mDes: String? = null
        set(value) {
            if (value != field) {
                field = value
                mTvDes?.text = field
            }
        }

    var mTopTalk: Boolean? = null
        set(value) {
            if (value != field) {
                field = value
                // A null value unchecks the switch.
                mSwitchBtn?.isChecked = field ?: false
            }
        }


}
