/*
 * Clips child drawing to a rounded rectangle covering the whole layout, rebuilding the path from
 * the current size on every dispatchDraw. Only the top corners are rounded until cornerRadius is
 * assigned.
 */
package com.telrifen.cjsbds.ixrozo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talmevan.kitcommon.utils.DimensionUtil

class RoundLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val clipPath = Path()
    private val bounds = RectF()
    var cornerRadius: Float = DimensionUtil.dpToPx(12f)
        set(value) {
            field = value
            // Any assignment, even of the current value, switches to rounding all four corners,
            // and nothing switches it back.
            roundAllCorners = true
            invalidate()
        }
    private var roundAllCorners = false

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()

        val r = cornerRadius
        clipPath.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val radii = if (roundAllCorners) {
            floatArrayOf(r, r, r, r, r, r, r, r)   // 四角全圆
        } else {
            // Radii are x,y pairs starting at the top-left and going clockwise, so the trailing
            // zeros keep the bottom corners square.
            floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) // 只圆顶部
        }
        clipPath.addRoundRect(bounds, radii, Path.Direction.CCW)
        canvas.clipPath(clipPath)

        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
