/*
 * Bottom action sheet with refresh, copy-link and open-in-browser entries. Each tap passes the
 * clicked view to onDialogItemClickListener, which can tell the entries apart by view id, and then
 * dismisses the sheet. show does nothing when the owning activity is finishing or destroyed. After
 * showing, it pins the window to the bottom at full width, with no decor padding and a 0.3 dim.
 */
package com.rallerel.oa.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.rallerel.oa.ui.widget.R

class WebViewBottomDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = R.style.webview_dialog) :
    Dialog(mContext, themeResId) {

    interface OnDialogItemClickListener {
        fun onItemClick(v: View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_webview_bottom)

        // The nullable lookup lets a layout leave out any entry without a crash.
        findViewById<View?>(R.id.tv_refresh)?.setOnClickListener { v ->
            onDialogItemClickListener?.onItemClick(v)
            dismiss()
        }

        //复制链接
        findViewById<View?>(R.id.tv_copy_url)?.setOnClickListener { v ->
            onDialogItemClickListener?.onItemClick(v)
            dismiss()
        }

        //浏览器打开
        findViewById<View?>(R.id.tv_browser_open)?.setOnClickListener { v ->
            onDialogItemClickListener?.onItemClick(v)
            dismiss()
        }

    }

    /**
     * May stay null, in which case taps only dismiss the sheet.
     */
    public var onDialogItemClickListener: OnDialogItemClickListener? = null

    public override fun show() {
        try {
            var ctx = context
            // Unwraps theme and other ContextWrapper layers to reach the hosting Activity, if
            // there is one.
            while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
            if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) {
                return
            }
            super.show()

            // Layout attributes are set after super.show, so they take effect on the shown window.
            val window = window
            if (window != null) {
                val attributesParams = window.attributes
                attributesParams.dimAmount = 0.3f//阴影度
                attributesParams.gravity = Gravity.BOTTOM
                attributesParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                attributesParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                window.decorView.setPadding(0, 0, 0, 0)
                window.attributes = attributesParams
            }

        } catch (e: Exception) {
            // Any exception while showing or laying out is printed and swallowed, so show returns
            // normally.
            e.printStackTrace()
        }
    }
}
