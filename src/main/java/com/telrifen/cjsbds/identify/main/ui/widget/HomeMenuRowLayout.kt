/*
 * Row-style twin of the menu card: it inflates layout_home_row_menu and draws the same rounded
 * gradient behind it. Title, subtitle, icon and both colors are read in init. The shader is
 * rebuilt in onSizeChanged, and dispatchDraw draws the background before the child views so it
 * stays beneath them.
 */
package com.telrifen.cjsbds.identify.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.LayoutHomeRowMenuBinding
import com.talmevan.kitcommon.utils.DimensionUtil

class HomeMenuRowLayout(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {
    private val fillPaint: Paint
    private val bounds: RectF
    private val cornerRadius: Float
    private var startColor = Color.BLACK
    /**
     * These stay black without attributes, so the background then renders solid black.
     */
    private var endColor = Color.BLACK

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_row_menu, this)
        val binding = LayoutHomeRowMenuBinding.bind(this)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL
        bounds = RectF()
        cornerRadius = DimensionUtil.dpToPx(12f)
        attr?.let {
            // Reuses the HomeMenuLayout styleable, so both card types accept the same XML
            // attribute names.
            val arr = context.obtainStyledAttributes(attr, R.styleable.HomeMenuLayout)
            val subtitle = arr.getString(R.styleable.HomeMenuLayout_subtitle)
            val title = arr.getString(R.styleable.HomeMenuLayout_title)
            val icon = arr.getDrawable(R.styleable.HomeMenuLayout_icon)
            startColor = arr.getColor(R.styleable.HomeMenuLayout_startColor, Color.parseColor("#0964FC"))
            // The default colors are used only when the corresponding attribute is absent.
            endColor = arr.getColor(R.styleable.HomeMenuLayout_endColor, Color.parseColor("#6097FF"))
            binding.secondTextView.text = subtitle
            binding.textView.text = title
            binding.imageView.setImageDrawable(icon)
            // The TypedArray is recycled after the last read. Reading from it after recycle is not
            // allowed.
            arr.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Operator form of RectF.set, covering the full view bounds each frame.
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader is recreated on every size change so the diagonal gradient always spans the
        // whole view.
        fillPaint.shader = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(), startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
