/*
 * Binds workbench app tiles in a draggable list. Each tile shows a title, a rounded icon loaded
 * with Coil, and either an unread badge or an add/remove icon. The isEditModel flag is set through
 * notifyDataSetChanged(Boolean), turns dragging on or off, and is read by convert on every rebind.
 */
package com.rallerel.oa.workspace.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.workspace.main.entity.AppSection

class AppAdapter(list: MutableList<AppSection>) :
    BaseItemDraggableAdapter<AppSection, MgBaseViewHolder>(R.layout.item_workplace_app, list) {

    private var isEditModel = false

    /**
     * The flag is stored before the refresh so every convert call during it sees the new mode.
     */
    fun notifyDataSetChanged(isEditModel:Boolean) {
        this.isEditModel = isEditModel
        if (isEditModel) {
            setItemDraggable(true)
        } else {
            disableDragItem()
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: MgBaseViewHolder, item: AppSection) {
        val dataBean = item.dataBean
        // Items without a dataBean are not bound and get no click listener.
        if (dataBean != null) {
            holder.setText(R.id.tv_name, dataBean.title)
            val ivApp = holder.getView<ImageView>(R.id.iv_app)
            val url = dataBean.icon_url
            val context: Context = ivApp.context
            val imageLoader: ImageLoader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(ivApp.context).data(url).target(ivApp)
            builder.error(R.drawable.default_head_icon)
            // getDimension returns pixels, so the corner radius is the dp_5 dimension scaled for
            // screen density.
            builder.transformations(RoundedCornersTransformation(AppUtils.getContext().resources.getDimension(R.dimen.dp_5)))
            imageLoader.enqueue(builder.build())
            val tvNum = holder.getView<TextView>(R.id.tv_num)
            if (isEditModel) {
                tvNum.visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_func).visibility = View.VISIBLE
                // Items of type "common" show the remove icon; every other type shows the add
                // icon.
                if ("common" == item.type) {
                    holder.getView<ImageView>(R.id.iv_func).setImageResource(R.drawable.icon_workplace_edit_remove)
                } else {
                    holder.getView<ImageView>(R.id.iv_func).setImageResource(R.drawable.icon_workplace_edit_add)
                }
            } else {
                holder.getView<ImageView>(R.id.iv_func).visibility = View.GONE
                // The badge shows only a non-empty count other than "0": "3" shows 3, while null,
                // "" and "0" hide it.
                if (!TextUtils.isEmpty(dataBean.message_count) && "0" != dataBean.message_count) {
                    tvNum.visibility = View.VISIBLE
                    tvNum.text = dataBean.message_count
                } else {
                    tvNum.visibility = View.GONE
                }
            }
            // The position is looked up with indexOf at click time, so it follows the list's
            // current order after drags; equal items resolve to the first match.
            holder.itemView.setOnClickListener { getOnItemClickListener()?.onItemClick(this, it, data.indexOf(item)) }
        }
    }
}
