/*
 * Centres an ImageSpan's drawable on the text of its line. getSize stretches the line's font
 * metrics to the image height around the text's vertical centre. draw moves the canvas so the
 * image sits midway between the line's top and bottom.
 */
package com.base.subscribe.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image span drawn centred on the text line. */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    init {
        // A drawable without bounds would measure as zero, so its intrinsic size, at least 1 by 1,
        // is used.
        if (drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val centerY = fontFm.ascent + fontHeight / 2
            fm.ascent = centerY - rect.height() / 2
            fm.top = fm.ascent
            fm.bottom = centerY + rect.height() / 2
            fm.descent = fm.bottom
        }
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        // For example, with top 0, bottom 40 and an image 20 high, transY is 10.
        val transY = (bottom - top - d.bounds.height()) / 2 + top
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
