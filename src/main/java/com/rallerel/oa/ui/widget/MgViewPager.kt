/*
 * ViewPager subclass usable wherever ISkinnable is expected; it has only the one- and two-argument
 * constructors, both passing straight to ViewPager.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * 支持黑暗模式和灰度模式ViewPager控件
 */
open class MgViewPager : ViewPager, ISkinnable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun applyDayNight() {
    }
}
