/*
 * Draws a column of index letters, one per value of a SparseArray, sizes itself from the text size
 * and letter count, and turns touches into letter indices. setIndicators replaces the letters and
 * clears the highlight, and setCurrentIndex only moves the highlight. A touch moves the highlight
 * and then tells the listener, so the listener hears nothing of calls to setCurrentIndex. Drawing
 * and touch both split the padded height into equal slots, one per letter, so each drawn letter
 * sits in the slot that selects it.
 */
package com.telrifen.cjsbds.ixrozo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View

/**
 * Vertical strip of index letters beside a list: one entry per key of the indicator data (list
 * position -> letter). Touching a letter reports its index; setCurrentIndex highlights one.
 */
class LetterIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnIndicatorIndexChangeListener {
        fun onIndicatorIndexChanged(index: Int)
    }

    private val letters = ArrayList<String>()
    private var currentIndex = -1
    private var listener: OnIndicatorIndexChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setIndicators(data: SparseArray<*>?) {
        letters.clear()
        if (data != null) {
            // Letters follow the SparseArray's ascending key order. Only the values are kept, each
            // turned into text with toString.
            for (i in 0 until data.size()) letters.add(data.valueAt(i).toString())
        }
        // -1 matches no slot, so after new data nothing is highlighted until a touch or
        // setCurrentIndex.
        currentIndex = -1
        requestLayout()
        invalidate()
    }

    fun setOnIndicatorIndexChangeListener(listener: OnIndicatorIndexChangeListener?) {
        this.listener = listener
    }

    fun setCurrentIndex(index: Int) {
        if (index != currentIndex) {
            currentIndex = index
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (paint.textSize * 1.8f).toInt() + paddingLeft + paddingRight
        // Each letter asks for 1.5 text heights. For example, 11sp at a scaled density of 3 is
        // 33px, so 20 letters want 990px plus padding, and resolveSize may cut that to the
        // parent's limit.
        val h = (paint.textSize * 1.5f * letters.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val itemH = (height - paddingTop - paddingBottom).toFloat() / letters.size
        letters.forEachIndexed { i, s ->
            paint.color = if (i == currentIndex) Color.parseColor("#FF2AB2FD") else Color.parseColor("#FF666666")
            val y = paddingTop + itemH * i + itemH / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(s, width / 2f, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemH = (height - paddingTop - paddingBottom).toFloat() / letters.size
                // Clamping keeps a drag above or below the strip on the first or last letter. With
                // 50px slots and no padding, y = 120 gives slot 2.
                val index = ((event.y - paddingTop) / itemH).toInt().coerceIn(0, letters.size - 1)
                if (index != currentIndex) {
                    setCurrentIndex(index)
                    listener?.onIndicatorIndexChanged(index)
                }
                // Returning true for down and move keeps this view receiving the rest of the
                // gesture.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
