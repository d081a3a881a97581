/*
 * Spinner dialog whose showLoading and dismissLoading can be called from any thread, because off
 * the main thread they post to a main-looper Handler and start and stop then run on the main
 * thread. start shows the dialog fresh, spins the icon with an endless half-second linear rotation
 * and removes the dim. stop dismisses the dialog and cancels the rotation. Detaching from the
 * window also calls stop, so the animation does not keep running after the dialog leaves the
 * screen.
 */
package com.rallerel.oa.ui.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.rallerel.oa.ui.widget.R

/**
 * <p>描述：Loading dialog<p>
 * <p>类        名：LoadingDialog<p>
 */
class LoadingDialog constructor(context: Context) : CommonDialog(context) {

    /**
     * Created on first use, bound to the main looper so posted start and stop calls run on the UI
     * thread.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var loadingIcon: ImageView? = null


    override fun setLayoutResId() = R.layout.layout_loading_dialog

    override fun initView() {
        loadingIcon = findViewById(R.id.loading_icon)
    }

    fun showLoading() {
        if (Looper.getMainLooper() === Looper.myLooper()) {
            start()
        } else {
            mHandler.post { start() }
        }
    }

    fun dismissLoading() {
        if (Looper.getMainLooper() === Looper.myLooper()) {
            stop()
        } else {
            mHandler.post { stop() }
        }
    }

    @Synchronized
    private fun start() {
        // Unwraps ContextWrapper layers until an Activity is found or no wrapper is left.
        var context = this@LoadingDialog.context
        // The dialog's context is a theme wrapper around the activity.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val activity = context as? Activity
        if (null != activity) {
            // Showing a dialog for a finishing or destroyed activity can throw, so start quietly
            // returns instead.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // Dismissing first means a repeated showLoading restarts the dialog rather than stacking a
        // second show.
        if (isShowing) {
            dismiss()
        }
        show()
        startAnimation()
        val window = window
        if (null != window) {
            // These window settings are applied after show, so they override any dim set by the
            // dialog theme.
            window.setBackgroundDrawable(ColorDrawable(0))
            val attributesParams = window.attributes
            attributesParams.dimAmount = 0.0f//阴影度
            attributesParams.gravity = Gravity.CENTER
            window.attributes = attributesParams
        }
    }

    @Synchronized
    private fun stop() {
        if (isShowing) {
            dismiss()
        }
        stopAnimation()
    }

    private val mAnimation: RotateAnimation by lazy {
        // Pivots at 0.5 of the view's own width and height, so the icon turns about its centre.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }

    private fun startAnimation() {
        try {
            mAnimation.duration = 500
            mAnimation.repeatCount = Animation.INFINITE
            mAnimation.interpolator = LinearInterpolator()
            loadingIcon?.startAnimation(mAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun stopAnimation() {
        try {
            mAnimation.cancel()
            loadingIcon?.clearAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Touches outside the spinner never close it, so only dismissLoading or detaching ends it.
     */
    override fun cancelFromTouchOutside(): Boolean {
        return false
    }
}
