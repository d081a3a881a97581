/*
 * Lists users with their avatar, name, time and remark. The mType fixed at construction decides
 * whether every row's status shows the known-string resource or stays blank.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView

import coil.load

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailUserModel
import com.rallerel.oa.ui.widget.wheel.ConvertUtil

/**
 * @Description: 处理人，知会人
 */
class OperationLogbookAdapter(private val mType: Int) : MgBaseRecyclerViewAdapter<SynergyDetailUserModel, MgBaseViewHolder>(R.layout.layout_operation_logbook_item) {
    /**
     * Passed in as mType; only TYPE_USER changes what is shown.
     */
    companion object {
        const val TYPE_USER: Int = 1// 处理人
        const val TYPE_LOG: Int = 2 //知会人
    }

    override fun convert(helper: MgBaseViewHolder, item: SynergyDetailUserModel) {
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        item.let {
            ivPhoto.load(Util.getAvatarUrl(it.uid)) {
                error(R.drawable.default_head_icon)
            }
            helper.setText(R.id.tvName, it.name)
            // A missing create_time is formatted as 0, and the value reaches the formatter as is,
            // with no unit conversion.
            helper.setText(R.id.tvDate, ConvertUtil.longToStringYMDHm(it.create_time?.toLong() ?: 0L))
            // A null remark is shown as an empty title.
            helper.setText(R.id.tvTitle, it.remark ?: "")
            if (mType == TYPE_USER) {
                helper.setText(R.id.tvStatus, getString(R.string.synergy_known))

            } else {
                helper.setText(R.id.tvStatus, "")

            }

        }
    }


}
