/*
 * Binds each synergy item row for batch processing: a rounded avatar looked up by uid, the title,
 * the creation time, and a selected or unselected icon driven by isNaticeSelect.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.SynergyEntity

class BatchProcessAdapter(layoutResId: Int, data: MutableList<SynergyEntity.SynergyBean.SynergyItemBean>) : MgBaseRecyclerViewAdapter<SynergyEntity.SynergyBean.SynergyItemBean, MgBaseViewHolder>(layoutResId, data) {
    override fun convert(helper: MgBaseViewHolder, item: SynergyEntity.SynergyBean.SynergyItemBean) {
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        ivPhoto.load(Util.getAvatarUrl(item.uid)) {
            // The default head icon shows while the avatar loads and replaces it when loading
            // fails.
            placeholder(R.drawable.default_head_icon)
            error(R.drawable.default_head_icon)
            transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_5)))
        }
        helper.setText(R.id.tvTitle, item.title)
        // create_time is in seconds
        helper.setText(R.id.tvDate, item.create_time?.toLong()?.times(1000)
                ?.let { TimeUtils.long_to_yMdHm_str(it) })
        val ivSelect = helper.getView<ImageView>(R.id.ivSelect)
        // The icon is set again on every bind, so a recycled row always reflects the current
        // item's selection flag.
        val ivSelectRes = if (item.isNaticeSelect) R.drawable.icon_batch_selected else R.drawable.icon_batch_unselected
        ivSelect.load(ivSelectRes)
    }


}
