/*
 * Shows a row of string labels. The last label is grey and has no arrow; every earlier label is
 * blue and is followed by an arrow.
 */
package com.rallerel.oa.contacts.adapter

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.contacts.R

class ContactsHeadAdapter :
    MgBaseRecyclerViewAdapter<String, MgBaseViewHolder>(R.layout.layout_constacts_second_head_item) {

    override fun convert(holder: MgBaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
        // Compares the adapter position with the last data index, so this relies on no header rows
        // coming before the items.
        val isLastTab = holder.adapterPosition == (data.size - 1)
        holder.setGone(R.id.iv_right, isLastTab)
        if (isLastTab) {
            holder.setTextColor(R.id.tv_name, getColor(R.color.color_000000_50))
        } else {
            holder.setTextColor(R.id.tv_name, getColor(R.color.color_2c96ff))
        }
    }
}
