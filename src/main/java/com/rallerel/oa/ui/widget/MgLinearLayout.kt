/*
 * LinearLayout subclass usable wherever ISkinnable is expected; every constructor passes its
 * arguments straight to the matching LinearLayout constructor.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 支持黑暗模式和灰度模式LinearLayout控件
 */
open class MgLinearLayout : LinearLayout, ISkinnable {
    constructor(context: Context) : super(context)
    /**
     * Inflation from layout XML goes through this two-argument constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun applyDayNight() {
    }
}
