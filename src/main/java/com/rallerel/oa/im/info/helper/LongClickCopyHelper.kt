/*
 * Keeps at most one highlighted TextView and one popup. showSelectView first clears any earlier
 * selection, wraps the whole text in a background span, then shows operateView in a focusable
 * popup at the text view's top-left screen corner. Closing the popup, by an outside touch or
 * through dismiss, removes the span and forgets the view. copyText reads whichever view is still
 * selected.
 */
package com.rallerel.oa.im.info.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.xmpp.util.StringUtils

/**
 * Long-press copy of a text: marks the whole text and shows operateView (copy / cancel) over it.
 */
class LongClickCopyHelper(private val context: Context, private val operateView: View) {
    private var mTextView: TextView? = null
    private var mSpan: BackgroundColorSpan? = null
    private var mPopupWindow: PopupWindow? = null

    fun showSelectView(textView: TextView) {
        dismiss()
        mTextView = textView
        val text = SpannableString(textView.text)
        mSpan = BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_ccdced))
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from taking the highlight.
        text.setSpan(mSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text

        // Being focusable lets the popup take touches and the back key away from the screen under
        // it.
        mPopupWindow = PopupWindow(operateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            isOutsideTouchable = true
            setOnDismissListener { clearSelection() }
            val location = IntArray(2)
            textView.getLocationOnScreen(location)
            showAtLocation(textView, Gravity.NO_GRAVITY, location[0], location[1])
        }
    }

    fun copyText() {
        // With no selection this does nothing.
        val text = mTextView?.text?.toString() ?: return
        StringUtils.copyText(context, text)
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
        mPopupWindow = null
        clearSelection()
    }

    private fun clearSelection() {
        val textView = mTextView ?: return
        val text = SpannableString(textView.text)
        // The copy keeps the same span objects, so removing mSpan by identity takes the highlight
        // off.
        text.removeSpan(mSpan)
        textView.text = text
        mTextView = null
        mSpan = null
    }
}
