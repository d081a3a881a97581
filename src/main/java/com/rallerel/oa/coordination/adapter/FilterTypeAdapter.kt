/*
 * Shows each filter tab's name in a row whose layout the caller chooses through layoutId; that
 * layout must hold a tv_name text view.
 */
package com.rallerel.oa.coordination.adapter

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.TabItem

class FilterTypeAdapter(layoutId: Int, list: ArrayList<TabItem>) : MgBaseRecyclerViewAdapter<TabItem, MgBaseViewHolder>(layoutId, list) {

    override fun convert(holder: MgBaseViewHolder, item: TabItem) {
        holder.setText(R.id.tv_name, item.tabName)
    }

}
