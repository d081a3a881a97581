/*
 * Binds a list of server entries to rows that each hold a checkbox, a right-side icon and a
 * sliding menu with a text action. addData replaces the whole list and removeItem drops one row.
 * Checkbox changes and throttled clicks are forwarded to mOnItemClickListener with the holder's
 * current adapter position. mLastSlidingMenu is shared by all rows, so sliding one menu closes the
 * previously recorded menu if it is still open.
 */
package com.rallerel.oa.login.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.model.ServerEntity
import com.rallerel.oa.login.widget.SlidingMenu

class ServerAddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Last menu that reported a slide; when a different menu slides, this one is closed if it is
     * open.
     */
    var mLastSlidingMenu: SlidingMenu? = null
    private val data = mutableListOf<ServerEntity.Serverbean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_server_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val serverbean = data[position]
            //选中状态
            holder.cbAddress.setOnCheckedChangeListener(null)
            holder.cbAddress.isChecked = serverbean.isChecked
            // Appends the port only when the address text does not already contain it, so an
            // address of "host:8080" with port 8080 is shown unchanged.
            holder.cbAddress.text = if (serverbean.serverAddress?.contains(serverbean.port) == true) {
                serverbean.serverAddress
            } else {
                serverbean.serverAddress + ":" + serverbean.port
            }
            // On a recycled holder, the listener from the earlier bind is cleared before
            // isChecked is set above, so that change does not reach onCheckedChanged.
            holder.cbAddress.setOnCheckedChangeListener { buttonView, isChecked ->
                mOnItemClickListener?.onCheckedChanged(holder.adapterPosition,buttonView, isChecked)

            }
            holder.ivRight.onThrottleClick(500L) { view ->
                mOnItemClickListener?.onItemClick(holder.adapterPosition, view)
            }
            holder.menuText.onThrottleClick(500L) { view ->
                holder.slidingMenu?.closeMenu()
                mOnItemClickListener?.onItemClick(holder.adapterPosition, view)
            }
            holder.slidingMenu?.setOnSlideMenuListener {
                if (mLastSlidingMenu != null && it != mLastSlidingMenu && mLastSlidingMenu!!.isOpen) {
                    mLastSlidingMenu!!.closeMenu()
                }
                mLastSlidingMenu = it
            }

        }

    }

    // 忽略 minClickTime 毫秒内的重复点击
    private fun View.onThrottleClick(minClickTime: Long, onClick: (View) -> Unit) {
        // Each call captures its own lastTime, so every view, and every rebind, starts with a
        // fresh timer; starting at 0 lets the first click through.
        var lastTime = 0L
        setOnClickListener { view ->
            if (minClickTime <= 0L) {
                onClick(view)
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The comparison is strict: with minClickTime 500, clicks at 1000 and 1500 fire once,
            // and a click at 1501 fires again.
            if (currentTimeMillis - lastTime > minClickTime) {
                onClick(view)
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    fun addData(newData: List<ServerEntity.Serverbean>?) {
        // A null or empty list leaves the current rows untouched instead of clearing them.
        if (newData.isNullOrEmpty()) return
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Positions at or past the end are ignored.
        if (position < data.size) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbAddress: CheckBox = itemView.findViewById(R.id.cb_address)!!
        val ivRight: ImageView = itemView.findViewById(R.id.iv_right)!!
        /**
         * Nullable, so rows without this view simply skip the menu handling.
         */
        val slidingMenu: SlidingMenu? = itemView.findViewById(R.id.slidingMenu)
        val menuText = itemView.findViewById<TextView>(R.id.menuText)!!
    }

   interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
        fun onCheckedChanged(position: Int, buttonView: CompoundButton, isChecked: Boolean)
    }

    /**
     * When null, all row events are dropped.
     */
    var mOnItemClickListener: OnItemClickListener? = null
}
