/*
 * A compound view wrapping one TextView that asks for an SMS code, then shows a 60-second
 * countdown before it can be pressed again. initAttributeSet inflates the layout and applies the
 * initial enabled state, and callers then drive the view with setButtonEnable and
 * startCountDownTimer. While a countdown runs, the isCountDowning flag makes setButtonEnable
 * return without effect. Only onFinish and onDetachedFromWindow clear that flag and re-enable the
 * button. The running timer lives in countDownTimer, which is null whenever no countdown is in
 * progress.
 */
package com.rallerel.oa.login.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.oa.login.R
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.getString
import com.rallerel.oa.ui.widget.MgConstraintLayout
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ResourceType")
class SmsCodeButton : MgConstraintLayout {

    /**
     * Stays null when the one-argument constructor is used, because only initAttributeSet looks it
     * up. Every access is null-safe, so such a button ignores text, state and click-listener
     * calls.
     */
    private var tvSmsCode: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true on the first tick rather than in startCountDownTimer, so it is still false
     * between the start and that first tick.
     */
    private val isCountDowning: AtomicBoolean by lazy { AtomicBoolean(false) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributeSet(context, attributeSet)
    }

    /**
     * Unlike the two-argument form, this one catches setup exceptions and reports them to Bugly
     * instead of throwing.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        try {
            initAttributeSet(context, attributeSet)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    private fun initAttributeSet(context: Context, attr: AttributeSet?) {
        var enable = false
        attr?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SmsCodeButton)
            enable = typedArray.getBoolean(R.styleable.SmsCodeButton_sms_code_button_enable, false)
            typedArray.recycle()
        }
        inflate(context, R.layout.layout_sms_code_button, this)
        tvSmsCode = findViewById(R.id.tv_sms_code)
        // isFirst = true skips the unchanged-state check, so colour and default text are applied
        // even when the requested state matches the view's current one.
        setButtonEnable(enable, isFirst = true)
    }

    fun setButtonText(text: String?) {
        tvSmsCode?.let { it.text = text ?: "" }
    }

    /**
     * When the state is unchanged and isFirst is false, nothing is updated, not even the text. A
     * null text falls back to the default get-code string.
     */
    fun setButtonEnable(enable: Boolean, text: String? = null, isFirst: Boolean = false) {
        LoginSafeLoadHelper.safeLoad {
            // The countdown owns the button until it finishes
            if (isCountDowning.get()) {
                return@safeLoad
            }
            if (!isFirst && tvSmsCode?.isEnabled == enable) {
                return@safeLoad
            }
            tvSmsCode?.let {
                it.isEnabled = enable
                it.text = text ?: getString(R.string.login_get_sms_code)
                it.setTextColor(ContextCompat.getColor(it.context, if (enable) R.color.color_2c96ff else R.color.color_000000_30))
            }
        }
    }

    /**
     * Listeners go to the inner TextView, so that view's enabled state decides whether clicks
     * fire.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        tvSmsCode?.setOnClickListener(onClickListener)
    }

    fun startCountDownTimer() {
        LoginSafeLoadHelper.safeLoad {
            canCountDownTimer()
            // Disables the button with empty text until the first tick fills it in. If a previous
            // countdown is still flagged, the guard in setButtonEnable skips this call, and the
            // button stays as the old countdown left it.
            setButtonEnable(false, "", false)
            val timer = object : CountDownTimer(TOTAL_TIME, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    isCountDowning.set(true)
                    // Integer division truncates: 42,300 ms left gives 42 and shows "42s", and
                    // anything under 1,000 ms gives 0.
                    val second = millisUntilFinished.div(1000)
                    when {
                        second <= 0 -> {
                            // Finishing on a zero second means the button never shows "0s". The
                            // return also skips the also block below.
                            this.onFinish()
                            return
                        }
                        else -> second
                    }.also {
                        setButtonText("${it}s")
                    }
                }

                override fun onFinish() {
                    // The flag must be cleared before setButtonEnable, or its countdown guard
                    // would reject the re-enable.
                    isCountDowning.set(false)
                    canCountDownTimer()
                    setButtonEnable(true, getString(R.string.login_restart_get))
                }

            }
            countDownTimer = timer
            countDownTimer?.start()
        }
    }

    /**
     * Cancels and forgets the current timer, and does nothing when none exists. It leaves
     * isCountDowning untouched, so callers that end a countdown reset that flag themselves.
     */
    fun canCountDownTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops ticks from updating a view that is no longer attached, and hands the button
        // back so it can be enabled again later.
        val wasRunning = countDownTimer != null
        canCountDownTimer()
        isCountDowning.set(false)
        if (wasRunning) {
            setButtonEnable(true, getString(R.string.login_restart_get))
        }
    }

    companion object {
        /**
         * Countdown length in milliseconds (60 seconds), ticking once per second.
         */
        const val TOTAL_TIME = 60000L
    }
}
