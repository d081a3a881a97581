/*
 * Sizes a grid that never scrolls vertically so that it is exactly one, two or three rows tall,
 * depending on how many items the adapter has. On each measure pass, onMeasure has
 * measureScrapChild measure the item at position 0 and store its height plus vertical margins in
 * mHeight. onMeasure then multiplies that height by the row count and reports it together with the
 * width taken from the width spec. If the first view cannot be obtained, the height falls to 0.
 */
package com.rallerel.oa.im.info

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean)
    : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    /**
     * Height of one row, written by measureScrapChild and multiplied in place by onMeasure, so it
     * only holds a single-row value between those two calls.
     */
    private var mHeight: Int? = 0

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val width = View.MeasureSpec.getSize(widthSpec)
        // Row count from the item count: 0 to 6 items give 1 row, 7 to 12 give 2, and anything
        // above 12 is capped at 3 (for example, 20 items still give 3 rows).
        val lines = if (itemCount > 12) 3 else if (itemCount > 6) 2 else 1
        // The item at position 0 is measured with unspecified parent specs, so it takes its own
        // size, and that size stands for every row.
        measureScrapChild(recycler,
                0,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, a 70 px item with 5 px top and bottom margins gives 80 px per row, and 14
        // items give 3 rows, so the height is 240.
        mHeight = mHeight?.times(lines)
        // The width is the spec's size whatever its mode, so the grid fills the width offered by
        // its parent.
        mHeight?.let { setMeasuredDimension(width, it) }
    }

    /**
     * 测量一个view的width,height
     */
    private fun measureScrapChild(recycler: RecyclerView.Recycler, position: Int, widthSpec: Int, heightSpec: Int) {
        // With no items getViewForPosition throws; the exception is caught and mHeight is set
        // to 0.
        try {
            val view = recycler.getViewForPosition(position)
            val p = view.layoutParams as RecyclerView.LayoutParams
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    paddingLeft + paddingRight, p.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    paddingTop + paddingBottom, p.height)
            // Padding is passed to getChildMeasureSpec, so an exact child size from its layout
            // params gives an EXACTLY spec, and wrap or match gives UNSPECIFIED.
            view.measure(childWidthSpec, childHeightSpec)
            mHeight = (view.measuredHeight + p.bottomMargin + p.topMargin)
            // The measured view goes back to the recycler so the normal layout pass can reuse it
            // instead of holding on to it.
            recycler.recycleView(view)
        } catch (e: Exception) {
            mHeight = 0
            e.printStackTrace()
        }
    }

    /**
     * Returning false disables vertical scrolling, so all rows are shown at the fixed height
     * measured above.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
