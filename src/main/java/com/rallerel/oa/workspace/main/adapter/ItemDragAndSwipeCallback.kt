/*
 * Lets a row be dragged up, down, left or right but never swiped, and hands every accepted move to
 * the adapter's onItemDragMoving, which reorders its data list and the screen together. With
 * long-press dragging off here, a drag starts only when the adapter's toggle view calls startDrag.
 */
package com.rallerel.oa.workspace.main.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag in all four directions (grids), no swipe; drags are started by the adapter's toggle view.
 */
class ItemDragAndSwipeCallback(private val adapter: BaseItemDraggableAdapter<*, *>) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A holder that is being removed reports position -1, which lies outside data.indices, so
        // onItemDragMoving ignores that move even though true is returned.
        adapter.onItemDragMoving(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
