/*
 * Draws a horizontal progress bar with a centred percentage label. Setting progress clamps it to
 * 0..100 and requests a redraw. onDraw reuses one Paint and sets its colour before it draws the
 * track, the fill and the label.
 */
package com.rallerel.oa.im.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Download progress bar: a filled bar with the percentage, progress 0..100.
 */
class FlikerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress: Float = 0f
        set(value) {
            // A value of 150 shows as 100% and -5 shows as 0%.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height asks for 24dp, which is 48px at density 2; the parent's spec may override or
        // cap it.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = Color.parseColor("#2C96FF")
        // With a width of 300 at progress 40, the fill covers 0..120.
        canvas.drawRect(0f, 0f, width * progress / 100, height.toFloat(), paint)
        paint.color = Color.BLACK
        paint.textSize = height * 0.6f
        paint.textAlign = Paint.Align.CENTER
        // toInt truncates, so 99.9 reads as "99%".
        canvas.drawText("${progress.toInt()}%", width / 2f, height * 0.75f, paint)
    }
}
