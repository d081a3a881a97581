/*
 * Binds message tab entries to list rows. Each row shows the tab's name, a selected or unselected
 * look, and an unread-count badge.
 */
package com.rallerel.oa.message.adapter

import android.graphics.Color

import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.message.entity.MessageTabEntity

class MessageTabAdapter(layoutId: Int, list: MutableList<MessageTabEntity>) :
    MgBaseRecyclerViewAdapter<MessageTabEntity, MgBaseViewHolder>(layoutId, list) {
    override fun convert(holder: MgBaseViewHolder, item: MessageTabEntity) {
        holder.setText(R.id.tab_name, item.name)
        holder.setTextColor(
            R.id.tab_name,
            if (item.isSelect) -0x1 else Color.parseColor("#80000000")
        )
        holder.setBackgroundResource(
            R.id.tab_name,
            if (item.isSelect) R.drawable.tab_button_select_shape else R.drawable.tab_button_unselect_shape
        )
        // The badge is capped at "99+", so 150 shows as 99+. It is hidden when the count is zero
        // or negative.
        holder.setText(R.id.num_tv, formatNumber(item.unreadNum))
        holder.setVisible(R.id.num_tv, item.unreadNum > 0)
    }

    private fun formatNumber(number: Int): String {
        return if (number > 99) {
            "99+"
        } else {
            number.toString()
        }
    }
}
