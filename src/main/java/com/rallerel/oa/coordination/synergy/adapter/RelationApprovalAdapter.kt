/*
 * Binds approval rows for picking a related approval: an avatar loaded from the item's avatar URL
 * with rounded corners, the title, the creation time text as given, and a checkbox-style icon
 * chosen from isSelected.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.RelationApprovalBean

/**
 * 选择关联审批Adapter
 *
 */
class RelationApprovalAdapter(resId: Int = R.layout.layout_approval_item) :
    MgBaseRecyclerViewAdapter<RelationApprovalBean, MgBaseViewHolder>(resId) {

    override fun convert(helper: MgBaseViewHolder, item: RelationApprovalBean) {
        val ivPhoto= helper.getView<ImageView>(R.id.ivPhoto)
        ivPhoto.load(item.avatar){
            error(R.drawable.default_head_icon)
            transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_5)))
        }
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvDate, item.create_time)
        val ivSelect= helper.getView<ImageView>(R.id.ivSelect)
        // Chosen again on every bind, so toggling isSelected and rebinding the row swaps the icon.
        val ivSelectRes = if (item.isSelected) R.mipmap.icon_selected else R.mipmap.icon_normal
        ivSelect.load(ivSelectRes)
    }
}
