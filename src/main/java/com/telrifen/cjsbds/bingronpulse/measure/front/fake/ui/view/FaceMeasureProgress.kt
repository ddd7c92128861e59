/*
 * A circular countdown ring draws a full track, a clockwise arc from twelve o'clock sized by
 * progress/maxProgress, a dot at the arc's head and the remaining whole seconds at that same
 * point. Progress and maxProgress share one unit, and the countdown divides by 1000, so they read
 * as milliseconds; the default 6000 gives a six-second ring. setProgress carries @Keep, so code
 * shrinking neither removes nor renames it and it can be found by name; each change redraws.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.ktx.dpToPx
import kotlin.math.cos
import kotlin.math.sin

class FaceMeasureProgress(
    context: Context?,
    attributeSet: AttributeSet?,
) : View(context, attributeSet) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var trackColor: Int = resources.getColor(R.color.white, null)
    private var arcColor: Int = resources.getColor(R.color.color_FF38DCC8FF, null)
    private var textColor: Int = resources.getColor(R.color.white, null)

    private val strokeWidth = dpToPx(10).toFloat()
    private val textSize = dpToPx(12).toFloat()
    /**
     * inset is 11.5dp, more than half the 10dp stroke, so the round-capped ring and the
     * 11.5dp-radius dot at the top fit inside the view bounds.
     */
    private val inset = dpToPx(23) / 2f

    var maxProgress = 6000f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    private var progress = 0f

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * XML attributes override the colors; without an AttributeSet the resource colors from the
     * field initializers stay.
     */
    init {
        if (context != null && attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.FaceMeasureProgress, 0, 0).apply {
                trackColor = getColor(R.styleable.FaceMeasureProgress_fmpTrackColor, resources.getColor(R.color.white, null))
                arcColor = getColor(R.styleable.FaceMeasureProgress_fmpArcColor, resources.getColor(R.color.color_FF38DCC8FF, null))
                textColor = getColor(R.styleable.FaceMeasureProgress_fmpTextColor, resources.getColor(R.color.white, null))
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPaint.color = trackColor
        trackPaint.strokeCap = Paint.Cap.ROUND

        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = strokeWidth
        arcPaint.color = arcColor
        arcPaint.strokeCap = Paint.Cap.ROUND

        dotPaint.style = Paint.Style.FILL
        dotPaint.color = arcColor

        textPaint.textSize = textSize
        textPaint.color = textColor

        // The radius is taken from width only, so the ring assumes a square view.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - inset, trackPaint)
        // Example: progress 1500 of 6000 sweeps 1500*360/6000 = 90 degrees, from the top (-90)
        // clockwise to three o'clock.
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, progress * 360 / maxProgress, false, arcPaint)

        // For a positive maxProgress this holds exactly when progress > 0, so at zero no dot or
        // number is drawn.
        if (maxProgress - progress < maxProgress) {
            val saved = canvas.save()
            // The canvas is rotated by the sweep angle about the centre, so the dot drawn at the
            // top lands on the arc's head.
            canvas.rotate(progress * 360 / maxProgress, width / 2f, height / 2f)
            canvas.drawCircle(width / 2f, inset, inset, dotPaint)
            canvas.restoreToCount(saved)
            // Remaining seconds are truncated: progress 1500 gives (6000-1500)/1000 = 4.5, shown
            // as "4".
            val countdownText = ((maxProgress - progress) / 1000).toInt().toString()
            drawTextOnVector(canvas, countdownText, textPaint, progress * 360 / maxProgress)
        }
    }

    // 在圆环上对应角度的位置绘制居中的文字
    private fun drawTextOnVector(canvas: Canvas, text: String, paint: Paint, angle: Float) {
        val stopX = width / 2f
        val stopY = height / 2f
        val radius = width / 2f - inset
        val radian = Math.toRadians(angle.toDouble()).toFloat()
        // The angle runs clockwise from the top, so x = cx + sin·r and y = cy − cos·r; at 90
        // degrees the point is (cx + r, cy).
        val dx = stopX + sin(radian) * radius
        val dy = stopY - cos(radian) * radius

        val textWidth = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        canvas.save()
        canvas.translate(dx, dy)
        // The text is centred horizontally on the ring point by shifting it left by half its
        // measured width; its baseline sits inset minus half the font height below that point.
        canvas.drawText(text, -textWidth / 2, inset - textHeight / 2, paint)
        canvas.restore()
    }
}
