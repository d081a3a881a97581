/*
 * An AppCompatCheckBox that implements the ISkinnable day/night and gray-mode hooks, keeping the
 * same constructors as its parent.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 支持黑暗模式和灰度模式AppCompatCheckBox控件
 */
open class MgCheckBox : AppCompatCheckBox, ISkinnable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)


    override fun applyDayNight() {
        // Calls the interface's default body, which is empty, so this changes nothing.
        super<ISkinnable>.applyDayNight()
    }
}
