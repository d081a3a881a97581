/*
 * Shows the dialog only while its Activity context is still alive, then pins the window to the
 * bottom edge at full width with content-height and a light dim. Subclasses can also cap a content
 * view at 70% of the screen height once it has been laid out.
 */
package com.rallerel.oa.coordination.synergy.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ScreenUtil

open class SynergyBaseDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    override fun show() {
        // The whole show path runs inside MgSafeLoadHelper.safeLoad. The early return skips both
        // super.show() and the window styling.
        MgSafeLoadHelper.safeLoad {
            //解决Activity is finishing or destroyed when showing a dialog问题
            val mContext = context
            if (mContext is Activity) {
                val activity = mContext
                if (activity.isFinishing || activity.isDestroyed) return@safeLoad
            }
            super.show()
            // Attributes are changed after super.show(), so they apply to the window already
            // shown. The decor padding is cleared so the content is not inset by it.
            window?.let { window ->
                val attributes = window.attributes
                //布局以外区域透明度，0为全透明，1为全不透明
                attributes.dimAmount = 0.3f
                attributes.gravity = Gravity.BOTTOM
                //dialog布局里view的最大宽度
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

                window.decorView.setPadding(0, 0, 0, 0)

                //将属性设置给窗体
                window.attributes = attributes
            }
        }
    }


    /**
     * Posting to the view defers the check until after layout, so measuredHeight is real. For
     * example, with a 2000 px screen the cap is 1400: a root measured at 1500 is set to 1400,
     * while one at 900 is left as is. A null root does nothing.
     */
    fun setDialogMaxHeight(root: View?) {
        root?.run {
            post {
                val measuredHeight = root.measuredHeight
                val maxHeight = (0.7f * ScreenUtil.getScreenHeight(root.context)).toInt()
                if (measuredHeight < maxHeight) {
                    return@post
                }
                val layoutParams: ViewGroup.LayoutParams = root.layoutParams
                layoutParams.height = maxHeight
                root.layoutParams = layoutParams
            }
        }
    }



}
