/*
 * Lists relation options as titled rows. Each row's icon reflects the item's isChecked through the
 * view's selected state.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.view.RelationSelectListModel

class SynergyRelationSelectAdapter :
        MgBaseRecyclerViewAdapter<RelationSelectListModel, MgBaseViewHolder>(R.layout.layout_relation_select_item) {
    override fun convert(holder: MgBaseViewHolder, item: RelationSelectListModel) {
        holder.setText(R.id.tv_title, item.title)
        // The safe call skips the update if getView returns null. A recycled row otherwise always
        // gets the current item's checked state.
        holder.getView<ImageView>(R.id.iv_select)?.isSelected = item.isChecked
    }

}
