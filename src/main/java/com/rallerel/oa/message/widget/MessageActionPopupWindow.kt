/*
 * Builds the action menu popup for the message page and passes each menu choice to an
 * ActionCallback. Construction inflates the layout, adjusts it for the guest build and wires click
 * listeners. It then sets the window's size, background and touch behaviour. Each listener
 * dismisses the popup before calling the matching callback method, so the callback runs with the
 * menu already closed.
 */
package com.rallerel.oa.message.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.getString

/**
 *
 *
 * 消息页面弹出的操作菜单
 */
class MessageActionPopupWindow(context: Context, callback: ActionCallback) : PopupWindow(context) {
    /**
     * These are declared above the init block, so context and callback are assigned before
     * initView uses them; Kotlin runs property initializers and init blocks in source order.
     */
    var context: Context = context
    private var callback: ActionCallback = callback


    init {
        initView()
        configWindow()
    }

    private fun initView() {
        val contentView = LayoutInflater.from(context).inflate(
                R.layout.msg_action_popup_window_layout, null)
        (contentView.findViewById(R.id.add_friend_tv) as TextView).text = if (AppUtils.isGuestVersion()) getString(R.string.action_add_friend) else getString(R.string.action_add_outside_friend)
        (contentView.findViewById(R.id.process_ll) as LinearLayout).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.group_chat_ll) as LinearLayout).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.sign_ll) as LinearLayout).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.scan_ll) as LinearLayout).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.line1) as View).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.line2) as View).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.line3) as View).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        (contentView.findViewById(R.id.line4) as View).visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE

        contentView.findViewById<LinearLayout>(R.id.process_ll).setOnClickListener {
            dismiss()
            callback.onActionProcess()

        }

        contentView.findViewById<LinearLayout>(R.id.group_chat_ll).setOnClickListener {
            dismiss()
            callback.onActionGroupChat()
        }

        contentView.findViewById<LinearLayout>(R.id.sign_ll).setOnClickListener {
            dismiss()
            callback.onActionSign()
        }

        contentView.findViewById<LinearLayout>(R.id.scan_ll).setOnClickListener {
            dismiss()
            callback.onActionScan()
        }


        // Of the rows wired here, add-friend is the only one never hidden, so it is the only
        // action left in the guest build.
        contentView.findViewById<LinearLayout>(R.id.add_friend_ll).setOnClickListener {
            dismiss()
            callback.onActionAddFriend()
        }


        setContentView(contentView)
    }

    private fun configWindow() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background together with outside-touchable lets a tap outside the menu
        // dismiss it. Focusable lets the menu receive key events such as Back.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
    }

    interface ActionCallback {
        fun onActionProcess()
        fun onActionGroupChat()
        fun onActionSign()
        fun onActionScan()
        fun onActionAddFriend()
    }
}
