/*
 * Draws a 270-degree gauge for a 0–100 health score. The gauge has an outer dashed arc, an inner
 * track, a gradient progress arc with a white knob at the score's angle, and tick dots labelled 0
 * to 100 in steps of 20. A centred score with its unit and a rounded status badge sit inside.
 * Every size is a dp value that onDraw multiplies by the view height over a 178dp reference, so
 * the layout keeps its proportions at any height. Setting currentScore picks the status text from
 * the rounded score and redraws. XML attributes are read once, at construction, and only set the
 * track colour, the badge colour and the large-text flag.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.ktx.dp
import com.talmevan.kitcommon.manager.KitCommManager
import kotlin.math.roundToInt

class HealthAnalysisScoreView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    // 复用的 Paint 对象
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scorePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val statusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Besides being the dash colour, startColor is the top colour of the dashed arc's vertical
     * gradient, which fades to white at the bottom.
     */
    private val startColor = KitCommManager.application.resources.getColor(R.color.color_656D7E, null)
    /**
     * trackColor and badgeColor are var because init may replace them from XML attributes; these
     * resource colours remain when no attributes are given.
     */
    private var trackColor = KitCommManager.application.resources.getColor(R.color.color_E8EBF2, null)

    // 渐变色：起点和终点
    private val gradientStartColor = KitCommManager.application.resources.getColor(R.color.color_69FFCF, null)
    private val gradientEndColor = KitCommManager.application.resources.getColor(R.color.color_1BA578, null)

    private val tickColor = KitCommManager.application.resources.getColor(R.color.color_656D7E, null)
    private val textColor = KitCommManager.application.resources.getColor(R.color.color_333333, null)
    private var badgeColor = KitCommManager.application.resources.getColor(R.color.color_f5f5f5, null)


    // --- 尺寸配置 (dp 转 px) ---
    private val smallStrokeWidth = 3.dp / 2f // 弧度宽度
    private val largeStrokeWidth = 10.dp.toFloat() // 弧度宽度
    private val dotRadius = 7.dp / 2f // 小白点半径
    private val tickTextSize = 8.dp.toFloat() // 数字刻度大小

    private val tickOffset = 6.dp.toFloat() // 数字距离弧线的内部距离

    private val scoreTextSize = 37.dp.toFloat() // 分数字体大小
    private val unitTextSize = 16.dp.toFloat() // "分"字体大小
    private val badgeCornerRadius = 20.dp.toFloat() // 标签圆角
    private val badgeHorizontalPadding = 15.dp.toFloat() // 标签左右内边距
    private val badgeVerticalPadding = 2.dp.toFloat() // 标签上下内边距
    private val badgeGap = 10.dp.toFloat() // "分"与健康分值标签的间距
    private val largeScoreTextSize = 62.dp.toFloat()
    private val referenceSize = 178.dp.toFloat()

    /**
     * The scaled* fields start equal to the base sizes and are recomputed at the top of every
     * onDraw, so their values only hold for the current frame.
     */
    private var scaledSmallStrokeWidth = smallStrokeWidth
    private var scaledLargeStrokeWidth = largeStrokeWidth
    private var scaledDotRadius = dotRadius
    private var scaledTickTextSize = tickTextSize
    private var scaledTickOffset = tickOffset
    private var scaledScoreTextSize = scoreTextSize
    private var scaledUnitTextSize = unitTextSize
    private var scaledCornerRadius = badgeCornerRadius
    private var scaledBadgeHorizontalPadding = badgeHorizontalPadding
    private var scaledBadgeVerticalPadding = badgeVerticalPadding
    private var scaledBadgeGap = badgeGap

    /**当前获取到的分数 */
    var currentScore = 79f
        set(value) {
            field = value
            // The status is chosen on the rounded score. For example, 29.4 rounds to 29 and takes
            // the _excellent string, 29.6 rounds to 30 and takes _good, and 80.6 rounds to 81 and
            // takes _low.
            val intScore = value.roundToInt()
            healthStatus = when {
                intScore < 30 -> KitCommManager.application.getString(R.string.ixrozo_health_analysis_score_excellent)
                intScore > 80 -> KitCommManager.application.getString(R.string.ixrozo_health_analysis_score_low)
                else -> KitCommManager.application.getString(R.string.ixrozo_health_analysis_score_good)
            }

            // The healthStatus setter has already invalidated; this call redraws for the score
            // change itself.
            invalidate()
        }

    /** 最大刻度 */
    private val maxScore = 100f

    /**
     * Can be set directly to custom text, but the next currentScore assignment overwrites it.
     */
    var healthStatus = KitCommManager.application.getString(R.string.ixrozo_health_analysis_score_good)
        set(value) {
            field = value
            invalidate()
        }

    //内圆数字获取到数字半径
    private val innerRatio = 0.75f

    /**
     * With innerRatio 0.75, the score row's top lands at centerY − 0.75r + 0.15r = centerY − 0.6r.
     */
    private val labelGapRatio = 0.2f

    /**
     * When true, the score uses the fixed 62dp largeScoreTextSize, which is not multiplied by the
     * height scale.
     */
    var largeText = false


    /**
     * Attributes are read only when both context and attrs are non-null; recycle releases the
     * TypedArray after the reads.
     */
    init {
        context?.let {
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HealthAnalysisScoreView, 0, 0)
                trackColor = typedArray.getColor(R.styleable.HealthAnalysisScoreView_pv_track_color, typedArray.resources.getColor(R.color.color_E8EBF2, null))
                badgeColor = typedArray.getColor(R.styleable.HealthAnalysisScoreView_pv_health_status_bg_color, typedArray.resources.getColor(R.color.color_f5f5f5, null))
                largeText = typedArray.getBoolean(R.styleable.HealthAnalysisScoreView_pv_large_text, false)
                typedArray.recycle()
            }
        }
    }

    // --- 预存圆弧角度 ---
    // 起始角度：135度（左下）
    private val startAngle = 135f

    // 总共跨越的角度：270度
    private val sweepAngle = 270f
    /**
     * Geometry is recomputed each frame from the current size, with scale = height / 178dp. For a
     * 178dp-tall view, centerY ≈ 104.3dp, radius ≈ 103.3dp and scale is 1. The arc ends at 45°
     * below horizontal, about 0.707·radius ≈ 73dp under the centre, so they stay inside the
     * height. The arc spans 2·radius horizontally, so the view needs at least that much width.
     */
    override fun onDraw(canvas: Canvas) {
        centerY = height * 0.586f
        radius = centerY - 1.dp
        centerX = width / 2f

        // 核心缩放因子：以 178dp 的控件高度为基准
        val scale = height / referenceSize

        // 缩放所有动态尺寸
        scaledSmallStrokeWidth = smallStrokeWidth * scale
        scaledLargeStrokeWidth = largeStrokeWidth * scale
        scaledDotRadius = dotRadius * scale
        scaledTickTextSize = tickTextSize * scale
        scaledTickOffset = tickOffset * scale
        scaledScoreTextSize = scoreTextSize * scale
        scaledUnitTextSize = unitTextSize * scale
        scaledCornerRadius = badgeCornerRadius * scale
        scaledBadgeHorizontalPadding = badgeHorizontalPadding * scale
        scaledBadgeVerticalPadding = badgeVerticalPadding * scale
        scaledBadgeGap = badgeGap * scale

        // 初始化外圈虚线画笔
        dashPaint.apply {
            // The dash intervals below are raw pixels and are not multiplied by scale, so the dash
            // length stays the same at every view height.
            style = Paint.Style.STROKE
            strokeWidth = scaledSmallStrokeWidth
            color = startColor
            // --- 虚线设置 ---
            // intervals: 数组，第一个值是实线长度，第二个值是空白长度
            // phase: 偏移量
            pathEffect = DashPathEffect(floatArrayOf(8f, 4f), 0f)
        }

        // 初始化背景画笔（灰色）
        trackPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = scaledLargeStrokeWidth
            color = trackColor
            // Round caps extend each end of the arc by half the stroke width past its start and
            // sweep angles.
            strokeCap = Paint.Cap.ROUND
        }

        // 初始化进度渐变画笔
        gradientPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = scaledLargeStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        // 初始化小白点画笔
        knobPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        tickPaint.apply {
            color = tickColor
            textSize = scaledTickTextSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // 初始化文本画笔
        scorePaint.apply {
            color = textColor
            textSize = if (largeText) largeScoreTextSize else scaledScoreTextSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        unitPaint.apply {
            color = textColor
            textSize = scaledUnitTextSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        statusPaint.apply {
            color = textColor
            textSize = scaledUnitTextSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        badgePaint.apply {
            color = badgeColor
            style = Paint.Style.FILL
        }
        // All paints are configured first. Drawing is then skipped while the view has no size, or
        // when height is so small that radius = centerY − 1dp is not positive.
        if (centerX <= 0 || centerY <= 0 || radius <= 0) return
        // 1. 绘制背景轨道
        dashPaint.shader = LinearGradient(
            centerX, centerY - radius, centerX, centerY + radius,
            startColor, Color.WHITE, Shader.TileMode.CLAMP
        )

        // Arc angles run clockwise from 3 o'clock. Starting at 135° (lower left) and sweeping 270°
        // ends at 45° (lower right), which leaves the bottom quarter open.
        val oval = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        canvas.drawArc(oval, startAngle, sweepAngle, false, dashPaint)

        // ---- 统一数字行布局 ----
        val textRadius = radius * innerRatio
        // The score is rounded the same way as in the currentScore setter, so the number shown and
        // the chosen status always agree.
        val scoreString = currentScore.roundToInt().toString()
        val scoreWidth = scorePaint.measureText(scoreString)
        val scoreHeight = scorePaint.fontMetrics.descent - scorePaint.fontMetrics.ascent
        val unitText = KitCommManager.application.getString(R.string.ixrozo_health_analysis_score_label)
        val unitWidth = unitPaint.measureText(unitText)
        val rowWidth = scoreWidth + unitWidth
        // The baseline sits one full line height (descent − ascent) below topY.
        val topY = centerY - textRadius + textRadius * labelGapRatio
        val rowBaselineY = topY + scoreHeight
        // The score and unit are centred as one row. For a score width of 60 and unit width of 20,
        // the row is 80 wide, the score starts at centerX − 40 and the unit at centerX + 20.
        val rowStartX = centerX - rowWidth / 2f

        canvas.drawText(scoreString, centerX - rowWidth / 2f, rowBaselineY, scorePaint)
        canvas.drawText(unitText, rowStartX + scoreWidth, rowBaselineY, unitPaint)

        val statusText = healthStatus
        val statusTextWidth = statusPaint.measureText(statusText)
        val statusTextHeight = statusPaint.fontMetrics.descent - statusPaint.fontMetrics.ascent
        // The badge is the status text width plus horizontal padding on each side, centred on
        // centerX, with its top scaledBadgeGap below the score baseline.
        val badgeLeft = centerX - statusTextWidth / 2f - scaledBadgeHorizontalPadding
        val badgeTop = rowBaselineY + scaledBadgeGap
        val badgeRight = centerX + statusTextWidth / 2f + scaledBadgeHorizontalPadding
        val badgeBottom = badgeTop + statusTextHeight + scaledBadgeVerticalPadding * 2f
        canvas.drawRoundRect(
            badgeLeft,
            badgeTop,
            badgeRight,
            badgeBottom,
            scaledCornerRadius,
            scaledCornerRadius,
            badgePaint
        )

        // This reduces to badgeTop + padding − ascent, which centres the text vertically in the
        // badge. For example, with padding 2, ascent −15 and descent 4, the badge is 23 tall, the
        // baseline is badgeTop + 17, and the glyphs span badgeTop + 2 to badgeTop + 21.
        val badgeTextBaseline = badgeTop + (statusTextHeight + scaledBadgeVerticalPadding * 2f - statusTextHeight) / 2f + statusTextHeight - statusPaint.fontMetrics.descent
        canvas.drawText(statusText, centerX - statusTextWidth / 2f, badgeTextBaseline, statusPaint)

        // 在数字刻度区域画数字
        val numberRadius = radius * innerRatio
        // There are six ticks: 0, 20, … 100. Each one rotates the canvas about the centre so that
        // a point drawn at 12 o'clock lands on the tick's angle. The rotation is n/100·270 − 135,
        // so 0 gives −135° (arc start), 50 gives 0° (top) and 100 gives 135° (arc end).
        var scaleNum = 0
        while (scaleNum <= 100) {
            // Each rotation is undone in finally, so every tick starts from the unrotated canvas
            // instead of accumulating the previous rotations.
            val saveCount = canvas.save()
            val rotation = (scaleNum / 100f) * sweepAngle - 135f
            try {
                canvas.rotate(rotation, centerX, centerY)

                val dotY = centerY - numberRadius
                val dotX = centerX
                canvas.drawCircle(dotX, dotY, scaledDotRadius, knobPaint)

                // The label baseline is a line height plus tickOffset below the dot in the rotated
                // frame, i.e. toward the centre. The text turns with the canvas, so it is upright
                // only at 50.
                val numText = scaleNum.toString()
                val textWidth = tickPaint.measureText(numText)
                val textHeightScale = tickPaint.fontMetrics.descent - tickPaint.fontMetrics.ascent

                // 数字位于点的内侧（靠近圆心方向）
                canvas.drawText(
                    numText,
                    centerX - textWidth / 2f,
                    // 向圆心方向偏移 tickOffset
                    centerY - numberRadius + textHeightScale + scaledTickOffset,
                    tickPaint
                )
            } finally {
                canvas.restoreToCount(saveCount)
            }
            scaleNum += 20
        }

        // --- 内圆弧 ---
        val gapRingRadius = radius * innerRatio
        val gapRingOval = RectF(
            centerX - gapRingRadius, centerY - gapRingRadius,
            centerX + gapRingRadius, centerY + gapRingRadius
        )
        canvas.drawArc(gapRingOval, startAngle, sweepAngle, false, trackPaint)

        // --- 渐变进度圆弧（内圆弧半径） ---
        val progressSweep = (currentScore / maxScore) * sweepAngle
        // progressSweep = score / 100 × 270; a score of 79 gives 213.3°, so the progress arc runs
        // from 135° to 348.3°. The gradient runs vertically across the inner circle's diameter.
        gradientPaint.shader = LinearGradient(
            centerX, centerY - gapRingRadius, centerX, centerY + gapRingRadius,
            gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
        )
        canvas.drawArc(gapRingOval, startAngle, progressSweep, false, gradientPaint)

        // --- 绘制小白点（沿实际进度角度运动） ---
        val knobSaveCount = canvas.save()
        // Uses the same formula as the ticks, so the knob sits at the end of the progress arc: 79
        // gives 213.3 − 135 = 78.3°. It uses the unrounded score, unlike the text.
        val currentRotation = progressSweep - 135f
        try {
            canvas.rotate(currentRotation, centerX, centerY)
            canvas.drawCircle(centerX, centerY - gapRingRadius, scaledDotRadius, knobPaint)
        } finally {
            canvas.restoreToCount(knobSaveCount)
        }
    }
}
