package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * 支持黑暗模式和灰度模式TabLayout控件，tab可使用自定义View
 */
open class MgTabLayout : TabLayout, ISkinnable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    /**
     * Adds a tab whose whole content is the given view. Call order sets the tab index.
     */
    fun addTabView(view: View) {
        addTab(newTab().setCustomView(view))
    }

    /**
     * Marks the tab at position selected and every other tab unselected, through the custom views
     * that implement ITabItemView.
     */
    fun selectTab(position: Int) {
        for (i in 0 until tabCount) {
            (getTabAt(i)?.customView as? ITabItemView)?.selectTab(i == position)
        }
    }

    override fun applyDayNight() {
    }
}
