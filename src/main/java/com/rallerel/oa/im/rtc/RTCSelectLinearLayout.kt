/*
 * A subclass of MgLinearLayout whose three constructors and onMeasure only pass through to the
 * parent, so it measures and lays out exactly like the parent.
 */
package com.rallerel.oa.im.rtc

import android.content.Context
import android.util.AttributeSet
import com.rallerel.oa.ui.widget.MgLinearLayout

class RTCSelectLinearLayout : MgLinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
