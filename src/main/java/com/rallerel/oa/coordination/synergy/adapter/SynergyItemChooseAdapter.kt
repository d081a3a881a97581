/*
 * Lists choosable items, either as single choice with colored text or as multi choice with a
 * selectable icon. isSingle decides which styling every row uses.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.SynergyChooseModel

class SynergyItemChooseAdapter :
    MgBaseRecyclerViewAdapter<SynergyChooseModel, MgBaseViewHolder>(R.layout.layout_relation_select_item) {
    var isSingle = true

    override fun convert(holder: MgBaseViewHolder, item: SynergyChooseModel) {
        holder.setText(R.id.tv_title, item.title)

        // The highlight color applies only in single mode. In multi mode the text stays black and
        // the icon's selected state shows the check instead.
        if (item.isChecked && isSingle) {
            holder.setTextColor(R.id.tv_title, getColor(R.color.color_2c96ff))
        } else {
            holder.setTextColor(R.id.tv_title, getColor(R.color.color_black))
        }

        // Both branches set visibility because recycled rows may come from the other mode.
        if (isSingle) {
            holder.setGone(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.iv_select, true)
            holder.getView<ImageView>(R.id.iv_select).isSelected = item.isChecked
        }
    }
}
