/*
 * Builds a confirmation dialog for forwarding. Callers set it up with chained setters that only
 * store values, then call show(). The first show() runs onCreate, which inflates the layout and
 * looks up the buttons, the message view and the recycler. It also sends both button clicks to the
 * bottom listener and gives the recycler a horizontal adapter. Each show() then calls refreshView,
 * which copies any non-null message and button labels onto the views and passes the current
 * contact list to the adapter. Setter calls made after show() take effect only on the next show().
 */
package com.rallerel.oa.im.widget.chatmenu.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.chatmenu.adapter.SelectedAdapter
import com.rallerel.oa.ui.widget.MgRecyclerView
import com.rallerel.oa.ui.widget.MgTextView

class ChatForwardTipsDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var negativeBn: MgTextView? = null
    private var positiveBn: MgTextView? = null
    private var recycler: MgRecyclerView? = null
    private var contentTv: TextView? = null
    private var message:String? = null
    private var negative:String? = null
    private var positive: String? = null
    private var onClickBottomListener: OnClickBottomListener? = null
    var avatars = ArrayList<BaseContacts>()
    /**
     * The adapter is created on first use in initEvent, with whatever list avatars holds then;
     * refreshView later passes the list avatars holds at show time.
     */
    private val mSelectedAdapter by lazy{
        SelectedAdapter(R.layout.layout_forward_tips_dialog_item,avatars)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_forward_tips_dialog)
        negativeBn = findViewById(R.id.btn_negative)
        positiveBn = findViewById(R.id.btn_positive)
        contentTv = findViewById(R.id.content_tv)
        recycler = findViewById(R.id.recycler)
        initEvent()
    }

    private fun initEvent() {
        // The listener is read when the click happens, so one set after onCreate is still called;
        // with none set, the click does nothing here.
        positiveBn?.setOnClickListener{s -> onClickBottomListener?.onPositiveClick()}
        negativeBn?.setOnClickListener{s -> onClickBottomListener?.onNegativeClick()}
        recycler?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            adapter = mSelectedAdapter
        }
    }

    private fun refreshView() {
        // A null field leaves the text the layout gives that view.
        if (message!=null){contentTv?.text = message}
        if (positive!=null){positiveBn?.text = positive}
        if (negative!=null){negativeBn?.text = negative}
        mSelectedAdapter.setNewInstance(this.avatars)
    }

    override fun show() {
        // super.show() must come first: on the first call it triggers onCreate, which assigns the
        // views that refreshView writes to.
        super.show()
        refreshView()
    }

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    fun setOnClickBottomListener(onClickBottomListener: OnClickBottomListener?): ChatForwardTipsDialog {
        this.onClickBottomListener = onClickBottomListener
        return this
    }

    fun setMessage(message: String?): ChatForwardTipsDialog{
        this.message = message
        return this
    }

    fun isCanceledOnTouchOutside(cancel: Boolean): ChatForwardTipsDialog{
        setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setPositive(positive: String?): ChatForwardTipsDialog{
        this.positive = positive
        return this
    }
    fun setNegative(negative: String?): ChatForwardTipsDialog{
        this.negative = negative
        return this
    }

    fun setList(avatars: ArrayList<BaseContacts>): ChatForwardTipsDialog{
        this.avatars = avatars
        return this
    }
}
