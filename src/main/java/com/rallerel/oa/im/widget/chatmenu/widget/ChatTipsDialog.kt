/*
 * Shows a two-button tips dialog whose message and button labels are stored by chained setters and
 * applied on show(). The first show() runs onCreate, which inflates the layout, finds the two
 * buttons and the message view, and sends their clicks to the bottom listener. refreshView then
 * copies the stored strings that are not null onto those views.
 */
package com.rallerel.oa.im.widget.chatmenu.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.MgTextView

class ChatTipsDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var negativeBn: MgTextView? = null
    private var positiveBn: MgTextView? = null
    private var contentTv: TextView? = null
    private var titleTv: TextView? = null
    private var message:String? = null
    private var negative:String? = null
    private var positive: String? = null
    private var title: String? = null
    private var onClickBottomListener: OnClickBottomListener? = null
    var imageResId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_menu_tips_dialog)
        negativeBn = findViewById(R.id.btn_negative)
        positiveBn = findViewById(R.id.btn_positive)
        contentTv = findViewById(R.id.content_tv)
        initEvent()
    }

    private fun initEvent() {
        // The listener is looked up at click time, so it can be set or replaced at any point
        // before the click; if it is null, the click has no effect here.
        positiveBn?.setOnClickListener{s -> onClickBottomListener?.onPositiveClick()}
        negativeBn?.setOnClickListener{s -> onClickBottomListener?.onNegativeClick()}
    }

    private fun refreshView() {
        if (message!=null){contentTv?.text = message}
        if (positive!=null){positiveBn?.text = positive}
        if (negative!=null){negativeBn?.text = negative}
    }

    override fun show() {
        // Order matters: onCreate, run by the first super.show(), must assign the views before
        // refreshView updates them. Values set after show() wait for the next show().
        super.show()
        refreshView()
    }

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    fun setOnClickBottomListener(onClickBottomListener: OnClickBottomListener?): ChatTipsDialog{
        this.onClickBottomListener = onClickBottomListener
        return this
    }

    fun setMessage(message: String?): ChatTipsDialog{
        this.message = message
        return this
    }

    fun isCanceledOnTouchOutside(cancel: Boolean): ChatTipsDialog{
        setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setTitle(title: String?): ChatTipsDialog{
        this.title = title
        return this
    }

    fun setPositive(positive: String?): ChatTipsDialog{
        this.positive = positive
        return this
    }
    fun setNegative(negative: String?): ChatTipsDialog{
        this.negative = negative
        return this
    }
}
