/*
 * Shows a small draggable overlay window for an ongoing RTC call, with a text view that shows the
 * call time or a waiting message. onCreate builds the window layout params, then inflates and adds
 * the view, then registers a receiver for three floating-window actions. A plain tap on the
 * overlay, or the OPEN_ACT_RTC broadcast, opens RTCActivity and tears everything down.
 * CLOSE_FLOATING only tears down. Teardown unregisters the receiver and stops the service, then
 * removes the view and clears RTCManager.isFloatState. The touch listener moves the window by
 * rewriting the shared mLayoutParams and pushing it to the WindowManager.
 */
package com.rallerel.oa.im.rtc

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.rtc.RTCActivity.Companion.CLOSE_FLOATING
import com.rallerel.oa.im.rtc.RTCActivity.Companion.OPEN_ACT_RTC
import com.rallerel.oa.im.rtc.RTCActivity.Companion.REFRESH_FLOATING
import com.rallerel.oa.im.rtc.RTCActivity.Companion.showTime

class RTCFloatService : Service() {
    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null
    private var mFloatView: View? = null
    /**
     * Pixel size of the square overlay, converted from 75dp when the window is created.
     */
    private var mFloatWinWidth = 0
    private var mFloatWinHeight = 0
    private var mLastX = 0
    private var mLastY = 0
    private var mStartX = 0
    private var mStartY = 0
    /**
     * Updated both at creation and by the REFRESH_FLOATING broadcast, so it must point into the
     * view that is currently attached.
     */
    var timer: TextView? = null

    override fun onCreate() {
        super.onCreate()
        // Order matters: createFloatView calls addView with the manager and params built here, and
        // the receiver is registered only after the view exists.
        createWindowManager()
        createFloatView()
        registerFloatingCast()
    }

    private fun createWindowManager() {
        try {
            mWindowManager =
                applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            mWindowManager?.defaultDisplay?.getMetrics(metrics)
            val dispWidth = metrics.widthPixels
            mFloatWinWidth = ScreenUtil.dip2px(75f)
            mFloatWinHeight = ScreenUtil.dip2px(75f)
            mLayoutParams = WindowManager.LayoutParams()
            // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                mLayoutParams!!.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            mLayoutParams!!.format = PixelFormat.RGBA_8888
            // The window never takes focus, so key input stays with the app below, and touches
            // outside its bounds pass through to the windows behind it.
            mLayoutParams!!.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            mLayoutParams!!.gravity = Gravity.CENTER_VERTICAL
            // With only vertical gravity, x is measured from the left edge, so this places the
            // window flush against the right edge. For example, a 1080px-wide display at density 3
            // gives a width of 225px and x = 855, with y = 0 meaning vertically centred.
            mLayoutParams!!.x = dispWidth - mFloatWinWidth
            mLayoutParams!!.width = mFloatWinWidth
            mLayoutParams!!.height = mFloatWinHeight
        } catch (e: Exception) {
        }
    }

    private fun createFloatView() {
        try {
            val inflater = LayoutInflater.from(this)
            // The parent is null because the WindowManager, not a view group, hosts this view.
            mFloatView = inflater.inflate(R.layout.activity_main_03, null)
            timer = mFloatView!!.findViewById(R.id.time_for_me)
            mWindowManager!!.addView(mFloatView, mLayoutParams)
            moveFloatView()
            mFloatView!!.setOnClickListener(View.OnClickListener {
                handleEnterRTCing()
            })
            // Until the call has joined, the overlay shows the waiting string instead of the
            // shared showTime value.
            if (RTCManager.isInJitsi) {
                timer?.text = showTime
            } else {
                timer?.setText(R.string.string_rtc_waiting)
            }
        } catch (e: Exception) {
        }
    }

    private fun handleEnterRTCing() {
        try {
            val intent = Intent(baseContext, RTCActivity::class.java)
            // NEW_TASK is needed because the activity is started from a Service context, not from
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            removeCastStop()
            removeFloatView()
        } catch (e: Exception) {
        }
    }

    private fun moveFloatView() {
        mFloatView?.setOnTouchListener(MyOnTouchListener())
    }

    /**
     * Drags the overlay with one finger. It returns true, consuming the event, once the finger has
     * moved 5px or on a double tap. A short single tap therefore returns false on UP and reaches
     * the click listener, which opens the call screen.
     */
    private inner class MyOnTouchListener : View.OnTouchListener {
        private var mZoomStartDistance = 0f
        private var mPointerCount = 0
        private var mTouchStartX = 0
        private var mTouchStartY = 0
        private var mStartX = 0
        private var mStartY = 0
        private var mLastDownMillis: Long = 0
        private var mLastScaledTime: Long = 0 //上次缩放时间,防抖
        private var zoom = 0f
        private var isMove = false
        private var doubleClick = false
        private var zoomed = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            try {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        mPointerCount = 1
                        isMove = false
                        mTouchStartX = event.rawX.toInt()
                        mTouchStartY = event.rawY.toInt()
                        mStartX = event.rawX.toInt()
                        mStartY = event.rawY.toInt()
                        val now = System.currentTimeMillis()
                        // Two DOWNs under 300ms apart count as a double tap. The timestamp is only
                        // stored for non-double taps, so taps at 0, 200 and 400ms give false,
                        // true, false.
                        doubleClick = if (now - mLastDownMillis < 300) {
                            true
                        } else {
                            mLastDownMillis = now
                            false
                        }
                    }
                    // The pointer count limits dragging to one finger, and UP resets it together
                    // with the zoom distance.
                    MotionEvent.ACTION_POINTER_DOWN -> mPointerCount++
                    MotionEvent.ACTION_POINTER_UP -> mPointerCount--
                    MotionEvent.ACTION_UP -> {
                        mPointerCount = 0
                        mZoomStartDistance = 0f
                    }
                    MotionEvent.ACTION_MOVE ->
                        if (mPointerCount == 1 && !zoomed) //1 根手指才支持移动
                        {
                            if (System.currentTimeMillis() - mLastScaledTime <= 300) {
                                //刚缩放完，不去移动
                                return false
                            }
                            val curX = event.rawX.toInt()
                            val curY = event.rawY.toInt()
                            if (mLayoutParams != null) {
                                // Adds the finger's movement since the previous MOVE to the window
                                // offset. For example, rawX going from 500 to 520 moves the window
                                // 20px right.
                                mLayoutParams!!.x += curX - mTouchStartX
                                mLayoutParams!!.y += curY - mTouchStartY
                                LogUtil.e("MOVE_INFO", "x : " + event.x.toInt() + " , y : " + event.y.toInt())
                            }
                            try {
                                // The parent check skips views that are no longer attached,
                                // because updateViewLayout fails for a detached view.
                                if (mWindowManager != null && mFloatView?.parent != null) {
                                    mWindowManager!!.updateViewLayout(
                                        mFloatView,
                                        mLayoutParams
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Resetting the reference point makes the next MOVE apply only its own
                            // increment. mStartX still holds the DOWN point for the drag test
                            // below.
                            mTouchStartX = curX
                            mTouchStartY = curY
                            // Measured in screen coordinates from the DOWN point; 5 px or more on
                            // either axis marks a drag.
                            val moveX = (event.rawX.toInt() - mStartX).toFloat()
                            val moveY = (event.rawY.toInt() - mStartY).toFloat()
                            if (Math.abs(moveX) >= 5 || Math.abs(moveY) >= 5) {
                                isMove = true
                            }
                        }
                }
                // isMove and doubleClick persist until the next DOWN, so a drag also consumes its
                // final UP.
                return if (isMove || doubleClick) {
                    true
                } else {
                    false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * The float state flag is cleared before removal, even if removeView then throws.
     */
    private fun removeFloatView() {
        if (mWindowManager != null && mFloatView != null) {
            RTCManager.isFloatState = false
            try {
                mWindowManager!!.removeView(mFloatView)
            } catch (e: Exception) {
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    var refreshBroadcastReceiverTimer: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                // The timer text is refreshed and made visible only while the call is active;
                // otherwise the broadcast is ignored.
                if (REFRESH_FLOATING == intent.action) {
                    if (RTCManager.isInJitsi) {
                        timer?.text = showTime
                        timer?.visibility = View.VISIBLE
                    }
                } else if (CLOSE_FLOATING == intent.action) {
                    // Unregisters and stops the service first, then detaches the view, in the same
                    // order as a tap.
                    removeCastStop()
                    removeFloatView()
                } else if (OPEN_ACT_RTC == intent.action) {
                    handleEnterRTCing()
                }
            }
        }
    }

    private fun registerFloatingCast() {
        val intentFilterTimer = IntentFilter()
        intentFilterTimer.addAction(REFRESH_FLOATING)
        intentFilterTimer.addAction(CLOSE_FLOATING)
        intentFilterTimer.addAction(OPEN_ACT_RTC)
        // The receiver stays registered for the service's lifetime, until removeCastStop
        // unregisters it.
        registerReceiver(refreshBroadcastReceiverTimer, intentFilterTimer)
    }

    /**
     * Unregisters the receiver that registerFloatingCast added and asks the system to stop this
     * service; it leaves the overlay view attached.
     */
    fun removeCastStop() {
        unregisterReceiver(refreshBroadcastReceiverTimer)
        stopSelf()
    }

}
