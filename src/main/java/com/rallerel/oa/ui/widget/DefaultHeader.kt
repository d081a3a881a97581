/*
 * A SmartRefreshLayout header that shows one loading icon and spins it while a refresh runs. Init
 * inflates the layout and builds an endlessly repeating rotation. onStateChanged starts the
 * rotation on Refreshing, clears it on None, and leaves it as it is in every other state. The
 * drag, release and colour callbacks do nothing, so the icon does not follow the pull.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.rallerel.oa.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 默认消息刷新控件
 */
class DefaultHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {
    private lateinit var mLoading: ImageView
    private lateinit var mAnimation: Animation
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None -> {
                mLoading.clearAnimation()
            }
            RefreshState.Refreshing -> {
                mLoading.startAnimation(mAnimation)
            }
            else -> {

            }
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.message_refresh_header_layout, this, true)
        mLoading = findViewById(R.id.loading_icon)
        // Turns from 0 to 360 degrees about the icon's centre (0.5 of its own width and height).
        // At 500 ms per turn, the linear interpolator gives a constant speed with no pause at each
        // repeat.
        mAnimation = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        )
        mAnimation.duration = 500
        mAnimation.repeatCount = Animation.INFINITE
        mAnimation.interpolator = LinearInterpolator()

    }

    override fun getView(): View = this

    /**
     * Translate moves the header down together with the content as it is pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle  = SpinnerStyle.Translate

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * The layout waits these 500 ms before closing the header, and since the finish state is not
     * None the icon keeps spinning meanwhile.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500
    }

    /**
     * With false the layout does not send onHorizontalDrag calls.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    // False leaves auto-refresh to the layout's own animation (member of SmartRefreshLayout 2.0.5).
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false


}
