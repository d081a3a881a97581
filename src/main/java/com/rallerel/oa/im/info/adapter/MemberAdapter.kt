/*
 * Fills the cells of a group-member grid from MucRoomMember items through the base adapter's
 * convert hook. Items with nativeType 0 are real members, shown with a rounded avatar loaded by
 * Coil and a name. Type 1 is an add tile and type 2 a remove tile, which show an icon over a
 * background shape and hide the name. For every type, taps on the name or avatar pass the item to
 * mClick, so the listener has to tell tiles from members itself.
 */
package com.rallerel.oa.im.info.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.clear
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.ui.widget.MgImageView

class MemberAdapter(layoutId: Int, list: ArrayList<MucRoomMember>?) :
    MgBaseRecyclerViewAdapter<MucRoomMember, MgBaseViewHolder>(layoutId, list) {
    /**
     * While this is null, taps on cells do nothing.
     */
    var mClick: ClickItem? = null
    override fun convert(holder: MgBaseViewHolder, item: MucRoomMember) {
        when (item.nativeType) {
            0 -> {
                // Recycled cells may have been add or remove tiles, so the overlay icon is hidden
                // again for members.
                holder.getView<ImageView>(R.id.iv_add_remove).visibility = View.GONE
                val name = item.nickname
                // The name view is always made visible and filled; a null nickname shows as empty.
                holder.getView<TextView>(R.id.tv_name).visibility = View.VISIBLE
                // A null nickname becomes an empty string, so the name view never keeps text from
                // a recycled cell.
                holder.getView<TextView>(R.id.tv_name).text = name ?: ""

                holder.getView<ImageView>(R.id.iv_avatar).apply {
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

            }
            1 -> {
                // Clearing cancels any avatar request still pending on this recycled view, so a
                // late member image cannot replace the tile background set next.
                holder.getView<ImageView>(R.id.iv_avatar).clear()
                holder.setImageResource(R.id.iv_add_remove, R.drawable.icon_mem_add)
                holder.setImageResource(R.id.iv_avatar, R.drawable.shape_mem_bg)
                // Tiles show no name, so the name view is hidden.
                holder.getView<TextView>(R.id.tv_name).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_add_remove).visibility = View.VISIBLE
            }
            2 -> {
                holder.getView<ImageView>(R.id.iv_avatar).clear()
                holder.setImageResource(R.id.iv_add_remove, R.drawable.icon_mem_remove)
                holder.setImageResource(R.id.iv_avatar, R.drawable.shape_mem_bg)
                holder.getView<TextView>(R.id.tv_name).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_add_remove).visibility = View.VISIBLE
            }
        }

        // Listeners are set after the when block, so they are attached for tiles as well as for
        // members.
        holder.getView<TextView>(R.id.tv_name).setOnClickListener {
            mClick?.click(item)
        }

        holder.getView<MgImageView>(R.id.iv_avatar).setOnClickListener {
            mClick?.click(item)
        }
    }


    interface ClickItem {
        fun click(item: MucRoomMember)
        /**
         * clickMore is part of the interface, but convert only ever calls click.
         */
        fun clickMore()
    }
}
