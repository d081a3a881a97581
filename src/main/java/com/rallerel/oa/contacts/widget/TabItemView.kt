/*
 * Tab header item with a label and an underline that implements ITabItemView. Each constructor
 * inflates the same layout and caches the two views. The tabText and isTabSelect setters push a
 * change to those views only when the new value differs from the stored one, and isTabSelect goes
 * through selectTab.
 */
package com.rallerel.oa.contacts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.contacts.R
import com.rallerel.oa.ui.widget.ITabItemView
import com.rallerel.oa.ui.widget.MgLinearLayout

class TabItemView : MgLinearLayout, ITabItemView {
    var tabText: String? = null
        set(value) {
            if (value != field) {
                field = value
                mTvText?.text = value
            }
        }
    private var mTvText: TextView? = null
    private var mTabLine: View? = null

    /**
     * Starts as null, so assigning false first still calls selectTab(false), while assigning null
     * later never does.
     */
    var isTabSelect: Boolean? = null
        set(value) {
            if (value != field) {
                field = value
                selectTab(value == true)
            }
        }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.layout_tab_item_view, this)
        mTvText = findViewById(R.id.tab_text)
        mTabLine = findViewById(R.id.tab_line)
    }


    /**
     * Calling this directly does not update isTabSelect, so a later assignment equal to the stored
     * value is skipped even if the views show otherwise. INVISIBLE keeps the line's space, so the
     * tab size does not change between states.
     */
    override fun selectTab(isSelect: Boolean) {
        if (isSelect) {
            mTvText?.setTextColor(getColor(R.color.color_2c96ff))
            mTabLine?.visibility = View.VISIBLE
        } else {
            mTvText?.setTextColor(getColor(R.color.color_000000_50))
            mTabLine?.visibility = View.INVISIBLE
        }
    }
}
