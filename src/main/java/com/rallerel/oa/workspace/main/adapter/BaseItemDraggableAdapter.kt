package com.rallerel.oa.workspace.main.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder

/**
 * Adapter whose rows can be dragged to another place. enableDragItem names the ItemTouchHelper and
 * the row view that starts a drag (by long press when dragOnLongPress, else by touch); dragging
 * works only while it is switched on.
 */
abstract class BaseItemDraggableAdapter<T, VH : MgBaseViewHolder>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : MgBaseRecyclerViewAdapter<T, VH>(layoutResId, data) {

    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mToggleViewId = View.NO_ID
    private var mDragOnLongPress = true
    private var mItemDragEnabled = false

    fun enableDragItem(itemTouchHelper: ItemTouchHelper, toggleViewId: Int, dragOnLongPress: Boolean) {
        mItemTouchHelper = itemTouchHelper
        mToggleViewId = toggleViewId
        mDragOnLongPress = dragOnLongPress
        mItemDragEnabled = true
    }

    fun disableDragItem() {
        mItemDragEnabled = false
    }

    fun setItemDraggable(draggable: Boolean) {
        mItemDragEnabled = draggable
    }

    override fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val toggleView = viewHolder.itemView.findViewById<View>(mToggleViewId) ?: return
        if (mDragOnLongPress) {
            toggleView.setOnLongClickListener {
                if (mItemDragEnabled) mItemTouchHelper?.startDrag(viewHolder)
                mItemDragEnabled
            }
        } else {
            toggleView.setOnTouchListener { _, _ ->
                if (mItemDragEnabled) mItemTouchHelper?.startDrag(viewHolder)
                false
            }
        }
    }

    /**
     * Moves the item at from to to, in the data list and on screen.
     */
    fun onItemDragMoving(from: Int, to: Int) {
        if (from !in data.indices || to !in data.indices) return
        data.add(to, data.removeAt(from))
        notifyItemMoved(from, to)
    }
}
