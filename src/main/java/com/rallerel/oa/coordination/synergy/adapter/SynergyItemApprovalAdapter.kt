/*
 * Shows selected relation entries as name rows. Edit mode shows a delete icon and narrows the name
 * to leave room for it.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.TextView
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.view.RelationSelectListModel
import com.rallerel.oa.ui.widget.dp2px

class SynergyItemApprovalAdapter :
        MgBaseRecyclerViewAdapter<RelationSelectListModel, MgBaseViewHolder>(R.layout.layout_synergy_item_multi_select) {
    var isEdit: Boolean = true

    override fun convert(holder: MgBaseViewHolder, item: RelationSelectListModel) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // The width is the screen width minus 80dp in edit mode or 40dp otherwise. For example,
        // with a 1080px screen at density 3, edit mode gives 1080 − 240 = 840px.
        tv_name.maxWidth = (ScreenUtil.getScreenWidth(context) - dp2px(context, if (isEdit) 80f else 40f)).toInt()
        holder.setText(R.id.tv_name, item.title)
        holder.setGone(R.id.iv_delete, !isEdit)
    }
}
