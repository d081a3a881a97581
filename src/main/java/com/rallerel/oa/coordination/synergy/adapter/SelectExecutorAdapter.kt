/*
 * Binds next-step choices into rows showing the step title, a checked or unchecked icon and one
 * fixed caption. The adapter does not track selection itself: each bind asks the optional
 * SelectedChecker whether the row's item is selected.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo

class SelectExecutorAdapter : MgBaseRecyclerViewAdapter<NextStepInfo, MgBaseViewHolder>(R.layout.layout_select_executor_item) {

    /**
     * Consulted on every bind. While it is null, every row shows as unselected. After the
     * selection changes, rows must be rebound to refresh their icons.
     */
    var selectedChecker: SelectedChecker? = null

    override fun convert(holder: MgBaseViewHolder, item: NextStepInfo) {
        holder.setText(R.id.tvName, item.step_title)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        val selected = selectedChecker?.isSelected(item) ?: false
        // The resource is chosen here, but Coil loads it asynchronously. The icon is requested
        // again on each bind, so a recycled row never keeps the previous item's state.
        val src = if (selected)
            R.mipmap.icon_selected
        else
            R.mipmap.icon_normal
        Coil.imageLoader(ivSelect.context).enqueue(
            ImageRequest.Builder(ivSelect.context).data(src).target(ivSelect).build()
        )

        // Every row gets the same string resource here, whatever the item holds.
        holder.setText(R.id.tvDate, R.string.synergy_select_executor_text)

    }

    interface SelectedChecker {
        fun isSelected(item: NextStepInfo): Boolean
    }
}
