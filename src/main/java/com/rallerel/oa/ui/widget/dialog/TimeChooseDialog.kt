/*
 * Bottom-sheet dialog in which the user picks a date on a WheelTime picker, and the date is
 * reported through an optional listener. The constructor's type and date seed the wheel. Each
 * wheel change overwrites mDate, and the ensure button passes the latest mDate to the listener
 * before dismissing. Cancel and close dismiss without calling it. showTimeChoseDialog builds,
 * wires and shows a dialog in one call, defaulting to the YEAR_MONTH_DAY type and the current
 * time.
 */
package com.rallerel.oa.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.ui.widget.R
import com.rallerel.oa.ui.widget.wheel.WheelTime
import java.util.Date

class TimeChooseDialog constructor(
    mContext: Context,
    private var mType: WheelTime.Type,
    private var mDate: Date
) : Dialog(mContext, R.style.TimeChooseDialog) {

    private lateinit var mTimePicker: WheelTime
    private lateinit var mTvEnsure: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var close: ImageView

    private var onPickListener: ((Date) -> Unit)? = null

    fun setOnPickListener(onPickListener: (Date) -> Unit) {
        this.onPickListener = onPickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gravity BOTTOM with full width and wrap height makes the dialog sit along the screen's
        // bottom edge.
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = layoutParams
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.timechoose_layout_dialog)

        mTimePicker = findViewById(R.id.timePicker)
        mTvEnsure = findViewById(R.id.tv_ensure)
        mTvCancel = findViewById(R.id.tv_cancel)
        close = findViewById(R.id.close)
        // Must run after the four lookups, since it attaches listeners to the lateinit views and
        // would fail if they were unset.
        initWheelView(mTimePicker)
    }

    private fun initWheelView(wheelTime: WheelTime) {

        wheelTime.setScrollDay(true)
        wheelTime.setType(mType)
        wheelTime.setTime(mDate)
        wheelTime.setShowOnlyOneMonth(false)

        // Keeps mDate in step with the wheel, so ensure reports what is on screen rather than the
        // starting date.
        wheelTime.setOnTimeChangeListener { date ->
            mDate = date
        }

        mTvEnsure.setOnClickListener {
            // With no listener set, the pick is simply dropped and the dialog still closes.
            onPickListener?.invoke(mDate)
            dismiss()
        }

        mTvCancel.setOnClickListener { dismiss() }
        close.setOnClickListener { dismiss() }
    }


    companion object {

        /**
         * Only onPickListener is required; for example, calling it with a context and a lambda
         * opens a year-month-day wheel set to now.
         */
        fun showTimeChoseDialog(
            context: Context,
            onPickListener: (Date) -> Unit,
            type: WheelTime.Type = WheelTime.Type.YEAR_MONTH_DAY,
            time: Date = Date(System.currentTimeMillis())
        ) {
            val dialog = TimeChooseDialog(context, type, time)
            dialog.setOnPickListener(onPickListener)
            dialog.show()
        }

    }

}
