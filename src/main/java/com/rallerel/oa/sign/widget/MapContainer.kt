/*
 * A RelativeLayout that holds a map inside a ScrollView and, while a gesture is under way, asks
 * the given ScrollView not to intercept touches, so drags move the map instead of scrolling the
 * page.
 */
package com.rallerel.oa.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.ScrollView

class MapContainer : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var mScrollView: ScrollView? = null

    fun setScrollView(scrollView: ScrollView) {
        mScrollView = scrollView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Keep the ScrollView from stealing map gestures until the finger is lifted
        if (ev?.action == MotionEvent.ACTION_UP) {
            mScrollView?.requestDisallowInterceptTouchEvent(false)
        } else {
            mScrollView?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false lets every event still reach the child views.
        return false
    }
}
