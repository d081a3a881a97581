/*
 * Shows chosen users as name rows, with a delete icon visible only while isEdit is true.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.TextView
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.UserModel
import com.rallerel.oa.ui.widget.dp2px

class SynergyItemContactsMultiSelectAdapter :
        MgBaseRecyclerViewAdapter<UserModel, MgBaseViewHolder>(R.layout.layout_synergy_item_multi_select) {

    var isEdit: Boolean = true

    override fun convert(holder: MgBaseViewHolder, item: UserModel) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // Unlike the approval adapter, 80dp is subtracted whether or not edit mode is on, so the
        // name width does not change with isEdit.
        tv_name.maxWidth = (ScreenUtil.getScreenWidth(context) - dp2px(context, 80f)).toInt()
        holder.setText(R.id.tv_name, item.name)
        holder.setGone(R.id.iv_delete, !isEdit)
    }
}
