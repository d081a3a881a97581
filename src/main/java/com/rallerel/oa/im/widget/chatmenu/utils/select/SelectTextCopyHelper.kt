package com.rallerel.oa.im.widget.chatmenu.utils.select

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Selection of a message text for the long-press menu: the whole text is marked in the
 * selection colour and handed to the listener; the mark goes when the menu closes.
 */
class SelectTextCopyHelper(context: Context, selectColorRes: Int) {
    private val selectColor = ContextCompat.getColor(context, selectColorRes)
    private var mListener: SelectableOnChangeListener? = null
    private var mTextView: TextView? = null
    private var mSpan: BackgroundColorSpan? = null
    private var mFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    fun setSelectableOnChangeListener(listener: SelectableOnChangeListener?) {
        mListener = listener
    }

    fun showSelectView(textView: TextView) {
        clearSelection()
        val text = SpannableString(textView.text)
        val span = BackgroundColorSpan(selectColor)
        text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        mTextView = textView
        mSpan = span
        // The menu popup takes the window focus; getting it back means the menu is closed.
        mFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) dismiss()
        }
        textView.viewTreeObserver.addOnWindowFocusChangeListener(mFocusListener)
        mListener?.onChange(textView.text.toString(), true)
    }

    fun dismiss() {
        if (mTextView != null) {
            clearSelection()
            mListener?.dismiss()
        }
    }

    private fun clearSelection() {
        val textView = mTextView ?: return
        mFocusListener?.let { textView.viewTreeObserver.removeOnWindowFocusChangeListener(it) }
        val text = SpannableString(textView.text)
        text.removeSpan(mSpan)
        textView.text = text
        mTextView = null
        mSpan = null
        mFocusListener = null
    }

    interface SelectableOnChangeListener {
        fun onChange(text: CharSequence?, isSelectAll: Boolean)

        fun dismiss()
    }
}
