/*
 * Binds the chat menu grid, filling each cell's title and icon from a ChatMenuItem. For both the
 * title and the icon, a direct value is applied first and a positive resource id applied
 * afterwards overrides it. If an item has neither, the view keeps whatever the recycled cell
 * showed before.
 */
package com.rallerel.oa.im.widget.chatmenu.adapter

import android.widget.TextView
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuItem
import com.rallerel.oa.ui.widget.MgImageView
import java.util.ArrayList

/**
 * @Description: 聊天菜单适配器
 */
class ChatMenuAdapter(layoutId: Int, list: ArrayList<ChatMenuItem>) :
    MgBaseRecyclerViewAdapter<ChatMenuItem, MgBaseViewHolder>(layoutId, list) {

    override fun convert(holder: MgBaseViewHolder, item: ChatMenuItem) {
        setMenuTitle(holder.getView(R.id.menu_title), item)
        setMenuIcon(holder.getView(R.id.menu_icon), item)
    }

    /**
     * When mTitleResId is greater than 0, the resource string replaces any mTitle text set just
     * before.
     */
    private fun setMenuTitle(view: TextView, item: ChatMenuItem) {
        item.mTitle?.let { view.text = it }
        if (item.mTitleResId > 0) {
            view.text = context.getString(item.mTitleResId)
        }
    }

    /**
     * The icon is set as the view's background, not its image. A positive mIconResId overrides
     * mIcon.
     */
    private fun setMenuIcon(view: MgImageView, item: ChatMenuItem) {
        item.mIcon?.let { view.background = it }
        if (item.mIconResId > 0) {
            view.background = context.getDrawable(item.mIconResId)
        }
    }

}
