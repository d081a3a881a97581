/*
 * A tab cell with a text and an underline that restyles itself on selection. Selected tabs get
 * blue bold 15sp text and a visible line. Unselected tabs get black regular 14sp text and an
 * INVISIBLE line, which keeps the line's space in the layout. All three constructors inflate the
 * same layout and look up the same two children, so the views exist before any property is set.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.coordination.R
import com.rallerel.oa.ui.widget.ITabItemView
import com.rallerel.oa.ui.widget.MgLinearLayout

class TabItemView: MgLinearLayout, ITabItemView {
    private var mTvText: TextView? = null
    private var mTabLine: View? = null
    /**
     * Writes through to the TextView only when the value differs, so setting the same title again
     * does nothing.
     */
    var tabText: String? = null
        set(value) {
            if (value != field) {
                field = value
                mTvText?.text = value
            }
        }
    /**
     * The field starts as null, so a first assignment of false still differs and runs
     * selectTab(false). Assigning the same value again is skipped, and a null assignment restyles
     * the tab as unselected.
     */
    var isTabSelect: Boolean? = null
        set(value) {
            if (value != field) {
                field = value
                selectTab(value ?: false)
            }
        }

    constructor(context: Context): super(context) {
        View.inflate(context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        View.inflate(context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(this.context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }

    override fun selectTab(isSelect: Boolean) {
        if (isSelect) {
            mTvText?.setTextColor(getColor(R.color.color_2c96ff))
            mTabLine?.visibility = View.VISIBLE
            mTvText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            mTvText?.typeface = Typeface.DEFAULT_BOLD
        } else {
            mTvText?.setTextColor(getColor(R.color.color_black))
            mTvText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            mTvText?.typeface = Typeface.DEFAULT
            mTabLine?.visibility = View.INVISIBLE
        }
    }
}
