/*
 * Draws a tiled text watermark: it fills its bounds with a background color, rotates the canvas,
 * then repeats the labels across staggered rows. WaterMarkUtil stacks it between two other
 * drawables in a view's background.
 */
package com.rallerel.oa.ui.widget.watermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable

class WaterMarkBg(
    private var context: Context,
    private var labels: List<String>,
    private var degree: Int,
    private var fontSize: Int
) : Drawable() {

    private var colorBg = 0xfff2f3f4.toInt()
    private var colorText = 0x0D000000

    /**
     * Runs after the primary constructor, so these two colors replace the field defaults.
     */
    constructor(
        context: Context,
        labels: List<String>,
        degree: Int,
        fontSize: Int,
        colorBg: Int,
        colorText: Int
    ) : this(context, labels, degree, fontSize) {
        this.colorBg = colorBg
        this.colorText = colorText
    }

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        val width = bounds.right
        val height = bounds.bottom
        canvas.drawColor(colorBg)
        paint.color = colorText
        paint.isAntiAlias = true
        // Text size and row step both go through sp2px, so they follow the user's font scale.
        paint.textSize = sp2px(context, fontSize.toFloat()).toFloat()

        // 按 degree 旋转画布
        canvas.save()
        canvas.rotate(degree.toFloat())

        // Only the first label's width sets the step. Several labels are drawn one under another.
        // Example: width 100 gives a step of 150, and odd rows are shifted 100 to the
        // right.
        var textWidth: Float = paint.measureText(labels[0])

        // Rows start a tenth of the way down and step by 50sp; e.g. height 1000 and scaledDensity
        // 2 put rows at 100, 200, and so on up to 1000.
        var i = height / 10
        var row = 0

        while (i <= height) {
            // Each row starts at -width and runs up to width, so text also lies left of the bounds
            // before rotation.
            var dx = (-width).toFloat()
            // 适用双行水印队列
            val odd = (row % 2) * textWidth
            dx += odd
            while (dx < width) {
                labels.forEachIndexed { line, label ->
                    canvas.drawText(label, dx, i + line * paint.textSize, paint)
                }
                dx += textWidth * 1.5f
            }
            i += sp2px(context, 50.0f)
            row += 1
        }
        // Undoes the rotation so later drawing on this canvas is not rotated.
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = 0

    companion object {
        /**
         * Adds 0.5 before truncating to round; e.g. 12sp at scale 1.3 is 15.6, giving 16.
         */
        private fun sp2px(context: Context, spValue: Float): Int {
            val fontScale: Float = context.resources.displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }
    }
}
