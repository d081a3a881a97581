package com.rallerel.oa.message.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.im.util.input.patch.EmojiPatch
import com.rallerel.oa.imlib.bean.chat.Friend

class MessageAdapter(layoutId: Int, list: MutableList<Friend>) :
    MgBaseRecyclerViewAdapter<Friend, MgBaseViewHolder>(layoutId, list) {

    override fun convert(holder: MgBaseViewHolder, item: Friend) {
        //部门标识
        holder.setVisible(R.id.department_icon, !TextUtils.isEmpty(item.privacy))

        //设置呢称
        holder.setText(
            R.id.msg_title,
            if (TextUtils.isEmpty(item.remarkName)) item.nickName else item.remarkName
        )

        val imageView = holder.getView(R.id.user_avatar) as ImageView

        //如果是群聊, 添加"@我"标识, 否则不显示标识
        if (item.roomFlag != 0) {
            when (item.isAtMe) {
                1 -> {//显示 @我
                    holder.setText(R.id.msg_tip, AppUtils.context.getString(R.string.message_at_me_tip))
                    holder.setGone(R.id.msg_tip, false)
                }

                2 -> {//显示 @全体成员
                    holder.setText(R.id.msg_tip, AppUtils.context.getString(R.string.message_at_all_tip))
                    holder.setGone(R.id.msg_tip, false)
                }
                else -> {
                    holder.setGone(R.id.msg_tip, true)
                }
            }
        } else {
            holder.setGone(R.id.msg_tip, true)
        }

        //加载头像
        if (TextUtils.equals(item.userId, "10000015") || TextUtils.equals(item.userId, "10000018") || TextUtils.equals(item.userId, "10000017") || TextUtils.equals(item.userId, "10000024") || TextUtils.equals(item.userId, "10000046")) {
            rendSpecialHead(imageView, item.userId)
        } else {
            val url: String = if (item.roomFlag != 0) {
                Util.getRoomAvatarUrl(item.userId)
            } else {
                Util.getAvatarUrl(item.userId)
            }
            rendNormalHead(imageView, url)
        }
        val content = holder.getView(R.id.msg_content) as TextView
        val layoutParams = content.layoutParams

        //如果显示@ tip 则需要有间隔
        (layoutParams as RelativeLayout.LayoutParams).leftMargin =
            if (holder.getView<View>(R.id.msg_tip).visibility == View.VISIBLE) ScreenUtil.dip2px(5f) else 0

        //消息菜单
        holder.setText(
            R.id.unread_menu,
            if (item.unReadNum == 0) R.string.message_menu_unread else R.string.message_menu_read
        )
        holder.setText(
            R.id.top_menu,
            if (item.isTop == 0) R.string.message_menu_top else R.string.message_menu_cancel_top
        )

        //设置置顶背景
        holder.setBackgroundColor(
            R.id.root,
            if (item.isTop == 0) -1 else Color.parseColor("#F4F4F4")
        )

        //判此条信息是未发出的草稿消息
        if (item.type == 1001 && !TextUtils.isEmpty(item.content)
            && item.content.trim().startsWith(getString(R.string.message_draft))
        ) {
            val spannableString = SpannableString(item.content)
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_FF404F)),
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //显示内容
            holder.setText(R.id.msg_content, spannableString)
        } else {
            holder.setText(
                R.id.msg_content,
                EmojiPatch.emojiPatch(item.content?.trim())
            )
        }

        //设置时间
        holder.setText(R.id.msg_time, TimeUtils.getFriendlyTimeDesc(context, item.timeSend))

        //消息免打扰
        if (item.offlineNoPushMsg == 1) {
            holder.setVisible(R.id.mute_iv, true)
            holder.setVisible(R.id.unread_text, false)
            //有未读消息时显示红点
            if (item.unReadNum == 0) {
                holder.setVisible(R.id.red_point, false)
            } else {
                holder.setVisible(R.id.red_point, true)
            }
        } else {//正常通知, 显示未读消息数
            holder.setVisible(R.id.red_point, false)
            holder.setVisible(R.id.mute_iv, false)
            if (item.unReadNum != 0) {
                //根据未读数调整样式
                adjustUnreadTextSize(
                    context,
                    holder.getView(R.id.unread_text) as TextView,
                    item.unReadNum
                )
                holder.setVisible(R.id.unread_text, true)
                holder.setText(R.id.unread_text, formatNum(item.unReadNum))
            } else {
                holder.setVisible(R.id.unread_text, false)
            }
        }
    }

    private fun adjustUnreadTextSize(context: Context, tv: TextView, unRead: Int) {
        val layoutParams = tv.layoutParams
        if (unRead < 10) {
            layoutParams.width = ScreenUtil.dip2px(15f)
            layoutParams.height = ScreenUtil.dip2px(15f)
            tv.background = ContextCompat.getDrawable(context, R.drawable.unread_num_oval_shape)
            tv.layoutParams = layoutParams
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ScreenUtil.dip2px(15f)
            tv.setPadding(ScreenUtil.dip2px(5f), 0, ScreenUtil.dip2px(5f), 0)
            tv.background = ContextCompat.getDrawable(context, R.drawable.unread_num_rect_shape)
            tv.layoutParams = layoutParams
        }
    }

    private fun rendSpecialHead(headView: ImageView, userId: String) {
        @DrawableRes val id = if (TextUtils.equals(userId, "10000017")) {
            R.drawable.message_sys_icon
        } else if (TextUtils.equals(userId, "10000018")) {
            R.drawable.message_xt_icon
        } else if (TextUtils.equals(userId, "10000015")) {
            R.drawable.message_announcement_icon
        } else if (TextUtils.equals(userId, "10000024")) {
            R.drawable.message_app_icon
        } else {
            if (TextUtils.equals(userId, "10000046")) {
                R.drawable.message_yw_icon
            } else {
                0
            }
        }


        val imageLoader = Coil.imageLoader(headView.context)
        val request = ImageRequest.Builder(headView.context)
            .data(id)
            .target(headView)
            .placeholder(R.drawable.default_head_icon)
            .error(R.drawable.default_head_icon)
            .build()
        imageLoader.enqueue(request)
    }

    private fun rendNormalHead(headView: ImageView, url: String) {
        val imageLoader = Coil.imageLoader(headView.context)
        val request = ImageRequest.Builder(headView.context)
            .data(url)
            .target(headView)
            .placeholder(R.drawable.default_head_icon)
            .error(R.drawable.default_head_icon)
            .build()
        imageLoader.enqueue(request)
    }

    private fun formatNum(i: Int): String {
        var num = ""
        if (i < 1) {
            num = ""
        } else if (i < 99) {
            num = i.toString() + ""
        } else if (i >= 99) {
            num = "99+"
        }
        return num
    }
}
