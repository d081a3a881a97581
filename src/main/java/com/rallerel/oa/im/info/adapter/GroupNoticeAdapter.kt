/*
 * Lists a group's notices in a RecyclerView, where each entry is either a notice row (type 0) or
 * an add-notice row (type 1), as set by its nativeType. getItemViewType passes nativeType to
 * onCreateViewHolder, which inflates the matching layout; NoticeViewHolder then looks up only that
 * layout's views, and onBindViewHolder fills them in. A tap on the add row is sent to the
 * callback. A long press on a notice's text opens a copy menu built by LongClickCopyHelper.
 */
package com.rallerel.oa.im.info.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.info.helper.LongClickCopyHelper
import com.rallerel.oa.im.util.link.HttpTextView
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.ui.widget.MgImageView

/**
 * The callback's clickAdd runs each time the add row's button is tapped; this adapter does nothing
 * else for adding.
 */
class GroupNoticeAdapter(notices:List<MucRoom.Notice>?,var callback:IClickAddNotice): RecyclerView.Adapter<GroupNoticeAdapter.NoticeViewHolder>() {
    /**
     * Null or empty data gives an item count of 0.
     */
    var mData: List<MucRoom.Notice>? = notices
    var roomJid:String? = null
    /**
     * Holds the copy menu most recently inflated; each long press replaces it.
     */
    var operateView: View? = null

    override fun getItemViewType(position: Int): Int {
        mData?.let {
            // An empty list, or a position past the end, falls back to the default view type.
            if(it.isEmpty())return super.getItemViewType(position)
            if(it.size>position){
                val notice = it[position]
                return notice.nativeType
            }
        }
        return super.getItemViewType(position)
    }

    interface IClickAddNotice {
        fun clickAdd()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        // Any view type other than 0 inflates the add-notice layout.
        if (viewType == 0) {
            return NoticeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notice_info, parent, false), viewType)
        } else {
            return NoticeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_notice, parent, false), viewType)
        }
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        mData?.let {list->
            if(list.isEmpty()) return
            // Out-of-range positions bind nothing, so the holder keeps whatever it showed before.
            if(list.size<= position)return
            val notice = list[position]
            when(holder.type){
                0 -> {
                    // The top divider is hidden only on the first row, so lines appear between
                    // notices but not above the list.
                    holder.line?.visibility = if(position == 0) View.GONE else View.VISIBLE
                    holder.content?.text = notice.text
                    holder.time?.text = notice.showTime
                    holder.name?.text = notice.nickname
                    // The avatar URL comes from the poster's user id. The same default icon serves
                    // as both placeholder and error image, and the corner radius is 6.5 pixels.
                    holder.avatar?.let { avatar ->
                        val url = Util.getAvatarUrl(notice.userId)
                        val loader = Coil.imageLoader(avatar.context)
                        val request = ImageRequest.Builder(avatar.context)
                            .data(url)
                            .target(avatar)
                            .placeholder(R.drawable.default_head_icon)
                            .error(R.drawable.default_head_icon)
                            .transformations(RoundedCornersTransformation(6.5f))
                            .build()
                        loader.enqueue(request)
                    }
                }
                1 -> {
                    // The listener is set again on every bind; it only forwards to the callback,
                    // so it does not depend on the notice at this position.
                    holder.add?.setOnClickListener {
                        callback.clickAdd()
                    }
                }
            }
            // content is non-null only in type 0 holders, so add rows get no long-press handler;
            // returning true consumes the long press.
            holder.content?.apply {
                setOnLongClickListener {
                    showCopyMenu(holder.itemView.context,this)
                    true
                }
            }
        }
    }

    override fun getItemCount(): Int {
        mData?.let {
            if (it.isNotEmpty()) return it .size
        }
        return 0
    }

    /**
     * 长按消息 弹窗
     */
    private fun showCopyMenu(context: Context, textView: TextView) {
        // 信息复制菜单栏
        operateView = LayoutInflater.from(context).inflate(R.layout.layout_copy_function,null) as LinearLayout
        // 选择文字复制工具
        val tool = operateView?.let { LongClickCopyHelper(context, it) }
        // 显示文字选择
        tool?.showSelectView(textView as HttpTextView)
        // 点击item
        operateView?.let {
            // Copying dismisses the helper straight away, so the menu closes after one copy.
            it.findViewById<View>(R.id.it_copy)?.setOnClickListener {
                tool?.copyText()
                tool?.dismiss()
            }
            it.findViewById<View>(R.id.it_cancel).setOnClickListener {
                tool?.dismiss()
            }
        }
    }

    /**
     * The view type is stored so that binding can switch on it; references to views the inflated
     * layout lacks stay null, which is why binding uses safe calls.
     */
    class NoticeViewHolder(itemView: View,type:Int) : RecyclerView.ViewHolder(itemView) {
        var type: Int? = 0
        var avatar: MgImageView? = null
        var name: TextView? = null
        var time: TextView? = null
        var content: TextView? = null

        //添加
        var add: View? = null

        //线
        var line: View? = null

        init {
            this.type = type
            // Each branch looks up ids from the layout that onCreateViewHolder inflated for the
            // same type.
            when(type) {
                0->{
                    avatar = itemView.findViewById(R.id.v_avatar)
                    name = itemView.findViewById(R.id.tv_name)
                    time = itemView.findViewById(R.id.tv_time)
                    content = itemView.findViewById(R.id.tv_notice_info)
                    line = itemView.findViewById(R.id.v_top_line)
                }
                1->
                    add = itemView.findViewById(R.id.v_add_notice)
            }
        }
    }
}
