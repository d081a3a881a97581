/*
 * Lists nearby places with their title and snippet and marks the one passed to setSelect. Callers
 * call notifyDataSetChanged after setSelect so rows are bound again.
 */
package com.rallerel.oa.sign

import com.amap.api.services.core.PoiItem
import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder

class SignLocationAdapter(layoutId: Int, list: MutableList<PoiItem>) :
    MgBaseRecyclerViewAdapter<PoiItem, MgBaseViewHolder>(layoutId, list) {
    private var mSelectItem : PoiItem? = null

    override fun convert(holder: MgBaseViewHolder, item: PoiItem) {
        holder.setText(R.id.location_name, item.title)
        holder.setText(R.id.location_detail, item.snippet)
        // Rows match by poiId. With no selection, the icon shows only on items whose poiId is
        // null.
        holder.setVisible(R.id.select_icon, item.poiId == mSelectItem?.poiId)
    }

    fun setSelect(poiItem: PoiItem?){
        mSelectItem = poiItem
    }

}
