/*
 * Shows a placeholder icon and message when a contacts list has nothing to display, choosing a
 * no-network or a no-data variant each time it is shown. init inflates the layout once and caches
 * the two child views; showEmptyView then sets visibility and refreshes the content, and
 * onEmptyViewClick wires a callback to the icon.
 */
package com.rallerel.oa.contacts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.rallerel.oa.base.utils.NetworkUtil
import com.rallerel.oa.contacts.R
import com.rallerel.oa.ui.widget.MgFrameLayout

/**
 * Describe: 空白页面
 */
class ContactsEmptyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : MgFrameLayout(context, attributeSet, defStyleAttr) {

    private var iconEmpty: ImageView? = null
    private var tvEmpty: TextView? = null
    init {
        View.inflate(context, R.layout.layout_contacts_empty_view, this)
        iconEmpty=findViewById(R.id.icon_empty)
        tvEmpty=findViewById(R.id.tv_empty)
    }

    /**
     * 控制当前界面显示或隐藏
     */
    fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        // Content is refreshed only while visible, so hiding skips the network check entirely.
        if (visibility == View.GONE) {
            return
        }
        // Network state is read on every show, so calling showEmptyView(true) again after
        // connectivity changes switches the variant.
        if (!NetworkUtil.isNetworkAvailable()) {
            iconEmpty?.setImageResource(R.drawable.empty_icon_network)
            tvEmpty?.let {
                it.text=context.getString(R.string.contacts_no_network)
            }
        } else {
            iconEmpty?.setImageResource(R.drawable.empty_icon_data)
            tvEmpty?.let {
                it.text=context.getString(R.string.contacts_no_data)
            }
        }
    }

    /**
     * Only the icon is clickable; a later call replaces the earlier listener.
     */
    fun onEmptyViewClick(click: (View) -> Unit) {
        iconEmpty?.let {
            it.setOnClickListener{
                click(it)
            }
        }

    }


}
