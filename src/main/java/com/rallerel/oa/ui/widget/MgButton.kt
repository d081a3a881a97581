/*
 * An AppCompatButton that joins the ISkinnable day/night and gray-mode hooks, keeping the same
 * constructors as its parent.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 支持黑暗模式和灰度模式AppCompatButton控件
 */
open class MgButton : AppCompatButton, ISkinnable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)


    /**
     * Empty override; addAttributeResource and applyGrayMode keep the interface's empty defaults.
     */
    override fun applyDayNight() {
    }
}
