/*
 * Base dialog that subclasses complete by supplying a layout id, an outside-touch cancel flag and
 * a view setup hook; onCreate inflates the layout, makes the window full-width with a transparent,
 * unpadded background, then applies the flag.
 */
package com.rallerel.oa.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup

abstract class CommonDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutResId())
        val window = window
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.decorView.setPadding(0, 0, 0, 0)
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attr
        }
        setCanceledOnTouchOutside(cancelFromTouchOutside())
        // initView runs after setContentView, so subclasses can look up views from the inflated
        // layout here.
        initView()
    }

    abstract fun setLayoutResId(): Int

    abstract fun cancelFromTouchOutside(): Boolean

    abstract fun initView()

}
