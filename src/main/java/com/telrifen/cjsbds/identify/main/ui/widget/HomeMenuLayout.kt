/*
 * Menu card that inflates its own child layout and fills the title, subtitle and icon from XML
 * attributes. It paints a rounded gradient background under those children. The colors are read
 * once in init. onSizeChanged builds the diagonal shader from them, and dispatchDraw paints the
 * rounded rect before the children are drawn.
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
import com.telrifen.cjsbds.databinding.LayoutHomeMenuBinding
import com.talmevan.kitcommon.utils.DimensionUtil

class HomeMenuLayout(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {
    private val fillPaint: Paint
    private val bounds: RectF
    private val cornerRadius: Float
    /**
     * Both colors stay black when no attribute set is passed, which gives a solid black gradient.
     */
    private var startColor = Color.BLACK
    private var endColor = Color.BLACK

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_menu, this)
        val binding = LayoutHomeMenuBinding.bind(this)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL
        bounds = RectF()
        cornerRadius = DimensionUtil.dpToPx(12f)
        attr?.let {
            val arr = context.obtainStyledAttributes(attr, R.styleable.HomeMenuLayout)
            val subtitle = arr.getString(R.styleable.HomeMenuLayout_subtitle)
            val title = arr.getString(R.styleable.HomeMenuLayout_title)
            val icon = arr.getDrawable(R.styleable.HomeMenuLayout_icon)
            // These fallback colors apply only when the attribute is missing from the XML.
            startColor = arr.getColor(R.styleable.HomeMenuLayout_startColor, Color.parseColor("#0964FC"))
            endColor = arr.getColor(R.styleable.HomeMenuLayout_endColor, Color.parseColor("#6097FF"))
            binding.secondTextView.text = subtitle
            binding.textView.text = title
            binding.imageView.setImageDrawable(icon)
            // The TypedArray is recycled only after every value has been read from it.
            arr.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Indexed-set syntax for RectF.set(0, 0, width, height), so the rect tracks the current
        // size on each draw.
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from the top-left corner to the bottom-right corner. For a 300×100
        // view it spans (0,0)→(300,100).
        fillPaint.shader = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(), startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
