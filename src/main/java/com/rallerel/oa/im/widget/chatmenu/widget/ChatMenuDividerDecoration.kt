package com.rallerel.oa.im.widget.chatmenu.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines between the items of the long-press menu grid: a vertical line of dividerWidth after
 * each item and a horizontal line of dividerHeight under each row.
 */
class ChatMenuDividerDecoration(
    private val divider: Drawable,
    private val dividerWidth: Int,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, dividerWidth, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            divider.setBounds(child.right, child.top, child.right + dividerWidth, child.bottom + dividerHeight)
            divider.draw(c)
            divider.setBounds(child.left, child.bottom, child.right, child.bottom + dividerHeight)
            divider.draw(c)
        }
    }
}
