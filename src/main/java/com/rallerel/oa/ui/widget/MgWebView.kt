/*
 * WebView subclass usable wherever ISkinnable is expected; every constructor passes its arguments
 * straight to the matching WebView constructor.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 支持黑暗模式和灰度模式WebView控件
 */
open class MgWebView : WebView, ISkinnable {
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
