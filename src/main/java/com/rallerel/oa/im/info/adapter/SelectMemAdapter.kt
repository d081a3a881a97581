/*
 * Binds a member list for selection, grouped by each member's index string. A group header is
 * shown only when a row's index differs from the previous row's, so the data must be ordered with
 * equal indexes next to each other, or headers repeat. Each row loads the member's avatar with
 * Coil and shows the name, plus the position text when it is non-empty. The divider is hidden on
 * the first row, indented inside a group, and full width where a new group begins.
 */
package com.rallerel.oa.im.info.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.room.RoomMember

class SelectMemAdapter(layoutId: Int, list: MutableList<RoomMember>) :
    MgBaseRecyclerViewAdapter<RoomMember, MgBaseViewHolder>(layoutId, list) {
    override fun convert(holder: MgBaseViewHolder, item: RoomMember) {
        // Compares with the previous item in data; for example, indexes A, A, B show headers at
        // positions 0 and 2 and hide the one at position 1.
        if (holder.bindingAdapterPosition == 0 || data.get(holder.bindingAdapterPosition-1).index != item.index) {
            holder.setText(R.id.tv_index, item.index)
            holder.setGone(R.id.tv_index, false)
        } else {
            holder.setGone(R.id.tv_index, true)
        }

        holder.setText(R.id.set_manager_tv, item.userName)

        holder.getView<ImageView>(R.id.set_manager_iv).apply {
            val url = Util.getAvatarUrl(item.userId)
            val loader = Coil.imageLoader(this.context)
            val request = ImageRequest.Builder(this.context)
                .data(url)
                .target(this)
                .placeholder(R.drawable.default_head_icon)
                .error(R.drawable.default_head_icon)
                .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                .build()
            loader.enqueue(request)
        }

        // A null or empty position hides its view, so rows without a position take no extra space.
        if (!(TextUtils.isEmpty(item.position))) {
            holder.setText(R.id.set_manager_pos, item.position)
            holder.getView<TextView>(R.id.set_manager_pos).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.set_manager_pos).visibility = View.GONE
        }

        if (holder.bindingAdapterPosition == 0) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setGone(R.id.line, false)
            // A row in the same group as the one above gets a divider indented by dp_70; the first
            // row of a new group gets a full-width divider.
            if(holder.bindingAdapterPosition != 0 && data.get(holder.bindingAdapterPosition-1).index == item.index){
                updateMargin(holder.getView(R.id.line),getDimension(R.dimen.dp_70).toInt())
            }else{
               updateMargin(holder.getView(R.id.line),0)
            }

        }
    }

    private fun updateMargin(view: View,marginLeft:Int){
        // This cast requires the divider's parent to lay out with LinearLayout params.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = marginLeft
        // The params are set back on the view so the new margin triggers a layout update.
        view.layoutParams = params
    }


}
