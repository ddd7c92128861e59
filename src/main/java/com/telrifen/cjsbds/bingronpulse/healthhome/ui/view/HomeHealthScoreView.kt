/*
 * Draws a score gauge made of a grey 240-degree track, a colored progress arc proportional to a 0
 * to 100 score, an inner dashed ring, 0/50/100 labels, a tinted center circle, the score with its
 * unit and a status line with an emoji. Layout and drawing are split. onSizeChanged scales every
 * size from a 214 by 176 design box and fills arcBounds, dashBounds and the radii, and onDraw only
 * reads them, so nothing appears until a positive size has been set. The score and statusMode
 * setters clamp or compare before invalidating, and onDraw derives colors and text from the
 * effective status on every frame.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.ktx.dp2px

import kotlin.math.cos
import kotlin.math.sin

class HomeHealthScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /**
     * attrValue matches the integer stored in the hhsv_status_mode attribute; AUTO lets onDraw
     * choose the mode from the score.
     */
    enum class StatusMode(val attrValue: Int) {
        AUTO(0),
        HEALTH(1),
        SUB_HEALTH(2),
        RISK(3)
    }

    /**
     * Holds the colors, label and emoji for one status and is rebuilt in each onDraw from the
     * effective mode.
     */
    private data class StatusStyle(
        val progressColor: Int,
        val scoreTextColor: Int,
        val centerCircleColor: Int,
        val statusText: String,
        val statusEmoji: String
    )

    /**
     * Values outside 0..100 are clamped, so 130 becomes 100, and setting the same clamped value
     * skips the redraw.
     */
    var score: Int = 79
        set(value) {
            val normalized = value.coerceIn(0, 100)
            if (field == normalized) return
            field = normalized
            invalidate()
        }


    var statusMode: StatusMode = StatusMode.AUTO
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scorePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val suffixPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val statusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * arcBounds is the box of the gauge circle; onDraw draws nothing while it is empty, and it
     * stays empty until onSizeChanged finds a positive radius.
     */
    private val arcBounds = RectF()
    private val dashBounds = RectF()

    /**
     * All of these stay zero until onSizeChanged scales them from the design dimensions.
     */
    private var strokeWidth = 0f
    private var dashStrokeWidth = 0f
    private var dashInset = 0f
    private var centerCircleRadius = 0f
    private var labelRadius = 0f

    private var scoreTextSize = 0f
    private var suffixTextSize = 0f
    private var statusTextSize = 0f
    private var labelTextSize = 0f
    private var textGap = 0f
    private var verticalOffset = 0f
    private var statusOffset = 0f
    private var dashOn = 0f
    private var dashOff = 0f

    /**
     * The design size in dp2px units; onSizeChanged scales every dimension by how the real size
     * compares with this box.
     */
    private val designWidth = dp2px(214).toFloat()
    private val designHeight = dp2px(176).toFloat()

    private var arcRadius = 0f
    private var centerX = 0f
    private var centerY = 0f


    init {
        // The current defaults are kept so that attributes missing from the XML fall back to them;
        // an unknown mode value falls back to AUTO.
        val normalizedScore = score
        val normalizedMode = statusMode
        context.obtainStyledAttributes(attrs, R.styleable.HomeHealthScoreView).apply {
            score = getInt(R.styleable.HomeHealthScoreView_hhsv_score, normalizedScore)
            val modeValue = getInt(R.styleable.HomeHealthScoreView_hhsv_status_mode, normalizedMode.attrValue)
            statusMode = StatusMode.entries.firstOrNull { it.attrValue == modeValue } ?: StatusMode.AUTO
            recycle()
        }

        trackPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.gray_E6E6E6)
        }
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        dashPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
            // An alpha of 153 out of 255 draws the dashed ring at about 60 percent opacity.
            color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.gray_B5B7BF), 153)
        }
        centerCirclePaint.apply {
            style = Paint.Style.FILL
        }
        scorePaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            letterSpacing = -0.02f
        }
        suffixPaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        statusPaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = ContextCompat.getColor(context, R.color.black_333333)
        }
        labelPaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.gray_B5B7BF), 153)
        }
    }

    /**
     * Multiplies by display density directly and is used for the fractional dp sizes such as 1.2
     * and 4.5.
     */
    private fun dpToPx(value: Float): Float = value * resources.displayMetrics.density

    /**
     * Centers a label on the point at labelRadius along angleDeg, measured clockwise from the
     * positive x axis as canvas angles are. Offsetting the baseline by minus half of ascent plus
     * descent centers the glyphs vertically on that point. Rotation happens around the label
     * center inside save and restore, so later drawing is unaffected.
     */
    private fun drawScaleLabel(canvas: Canvas, label: String, angleDeg: Float, rotateDeg: Float) {
        val radians = Math.toRadians(angleDeg.toDouble())
        val labelCenterX = centerX + labelRadius * cos(radians).toFloat()
        val labelCenterY = centerY + labelRadius * sin(radians).toFloat()
        val textWidth = labelPaint.measureText(label)
        val baseline = -(labelPaint.fontMetrics.ascent + labelPaint.fontMetrics.descent) / 2f
        canvas.save()
        canvas.translate(labelCenterX, labelCenterY)
        if (rotateDeg != 0f) {
            canvas.rotate(rotateDeg)
        }
        canvas.drawText(label, -textWidth / 2f, baseline, labelPaint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        // Empty bounds mean there is no size yet or the radius is not positive, so nothing is
        // drawn.
        if (arcBounds.isEmpty) return

        // AUTO maps the score: above 80 is health, below 30 is risk, and 30 to 80 inclusive is
        // sub-health, so the default of 79 draws as sub-health.
        val effectiveStatusMode = if (statusMode == StatusMode.AUTO) {
            when {
                score > 80 -> StatusMode.HEALTH
                score < 30 -> StatusMode.RISK
                else -> StatusMode.SUB_HEALTH
            }
        } else {
            statusMode
        }
        val statusStyle = when (effectiveStatusMode) {
            StatusMode.HEALTH -> StatusStyle(
                statusText = resources.getString(R.string.home_health_status_health),
                progressColor = ContextCompat.getColor(context, R.color.green_3BE260),
                scoreTextColor = ContextCompat.getColor(context, R.color.green_3BE260),
                centerCircleColor = ContextCompat.getColor(context, R.color.green_F4FDF5),
                statusEmoji = "😉 "
            )

            StatusMode.SUB_HEALTH -> StatusStyle(
                statusText = resources.getString(R.string.home_health_status_sub_health),
                progressColor = ContextCompat.getColor(context, R.color.orange_4750),
                scoreTextColor = ContextCompat.getColor(context, R.color.orange_4750),
                centerCircleColor = ContextCompat.getColor(context, R.color.yellow_FFF8ED),
                statusEmoji = "😟 "
            )

            // effectiveStatusMode is never AUTO at this point; listing AUTO only keeps the when
            // exhaustive.
            StatusMode.RISK,
            StatusMode.AUTO -> StatusStyle(
                statusText = resources.getString(R.string.home_health_status_risk),
                progressColor = ContextCompat.getColor(context, R.color.red_F9556D),
                scoreTextColor = ContextCompat.getColor(context, R.color.red_F9556D),
                centerCircleColor = ContextCompat.getColor(context, R.color.red_FFF8F7),
                statusEmoji = "😖 "
            )
        }

        // The track starts at 150 degrees (lower left) and sweeps 240 degrees clockwise to 30
        // degrees (lower right), which leaves a 120-degree gap at the bottom.
        canvas.drawArc(arcBounds, 150f, 240f, false, trackPaint)

        // The score maps linearly onto the track, so 79 gives 189.6 degrees; a score of 0 draws no
        // progress arc.
        val progressSweep = score * 240f / 100f
        if (progressSweep > 0f) {
            progressPaint.color = statusStyle.progressColor
            canvas.drawArc(arcBounds, 150f, progressSweep, false, progressPaint)
        }

        if (!dashBounds.isEmpty) {
            // The dash lengths come from onSizeChanged, so the effect is built here and cleared
            // again after the ring is drawn.
            dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            canvas.drawArc(dashBounds, 150f, 240f, false, dashPaint)
            dashPaint.pathEffect = null
        }

        // Labels sit at the start, top and end of the arc, and 390 degrees is the same point as
        // 30; the two end labels are rotated and the top one is not.
        drawScaleLabel(canvas, "0", 150f, -101.5f)
        drawScaleLabel(canvas, "50", 270f, 0f)
        drawScaleLabel(canvas, "100", 390f, 114.5f)

        // The radius is zero before the first size change, which skips the fill.
        if (centerCircleRadius > 0f) {
            centerCirclePaint.color = statusStyle.centerCircleColor
            canvas.drawCircle(centerX, centerY, centerCircleRadius, centerCirclePaint)
        }

        val scoreText = score.toString()
        val suffixText = resources.getString(R.string.home_health_score_unit)

        scorePaint.color = statusStyle.scoreTextColor
        suffixPaint.color = statusStyle.scoreTextColor

        val scoreWidth = scorePaint.measureText(scoreText)
        val suffixWidth = suffixPaint.measureText(suffixText)
        val gap = textGap
        // The score and its unit are centered together as one run of text, with textGap between
        // them.
        val totalWidth = scoreWidth + gap + suffixWidth
        val startX = centerX - totalWidth / 2f
        val scoreHeight = scorePaint.fontMetrics.descent - scorePaint.fontMetrics.ascent
        // This value is the top of the score's text box, placed so that the box is centered
        // verticalOffset above centerY.
        val baseline = centerY - verticalOffset - scoreHeight / 2f

        // The ascent is negative, so subtracting it moves from the top of the box down to the
        // score's real baseline.
        canvas.drawText(scoreText, startX, baseline - scorePaint.fontMetrics.ascent, scorePaint)
        // top + scoreHeight - descent equals top - ascent, so the unit shares the score's baseline
        // even though it uses a smaller paint.
        canvas.drawText(
            suffixText,
            startX + scoreWidth + gap,
            baseline + scoreHeight - scorePaint.fontMetrics.descent,
            suffixPaint
        )

        val statusText = statusStyle.statusEmoji + statusStyle.statusText
        // The status line, with its emoji prefix, is vertically centered statusOffset below
        // centerY.
        val statusBaseline = centerY + statusOffset - (statusPaint.fontMetrics.ascent + statusPaint.fontMetrics.descent) / 2f
        val statusWidth = statusPaint.measureText(statusText)
        canvas.drawText(statusText, centerX - statusWidth / 2f, statusBaseline, statusPaint)
    }

    /**
     * Requests the design size; resolveSize returns it under AT_MOST unless it exceeds the limit,
     * and an EXACTLY spec always wins.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val targetWidth = dp2px(214)
        val targetHeight = dp2px(176)
        val width = resolveSize(targetWidth, widthMeasureSpec)
        val height = resolveSize(targetHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        if (width <= 0 || height <= 0) {
            arcBounds.setEmpty()
            dashBounds.setEmpty()
            return
        }

        // The smaller ratio is used so the gauge keeps its proportions; a view twice the design
        // width but at design height gets scale 1.
        val scale = minOf(
            width.toFloat() / designWidth,
            height.toFloat() / designHeight
        )
        strokeWidth = dp2px(18) * scale
        dashStrokeWidth = dpToPx(1.2f) * scale
        dashInset = dpToPx(7f) * scale
        scoreTextSize = dp2px(44) * scale
        suffixTextSize = dp2px(15) * scale
        statusTextSize = dp2px(16) * scale
        labelTextSize = dp2px(9) * scale
        textGap = dp2px(2) * scale
        verticalOffset = dp2px(10) * scale
        statusOffset = dp2px(30) * scale
        dashOn = dpToPx(4.5f) * scale
        dashOff = dpToPx(3f) * scale

        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        dashPaint.strokeWidth = dashStrokeWidth
        scorePaint.textSize = scoreTextSize
        suffixPaint.textSize = suffixTextSize
        statusPaint.textSize = statusTextSize
        labelPaint.textSize = labelTextSize

        val contentPadding = dp2px(8) * scale
        val topPadding = dp2px(10) * scale
        val labelGap = dpToPx(9f) * scale
        // The arc reaches a full radius above the center but only radius times sin 30, half a
        // radius, below it at its ends, so it needs 1.5 radii of height. At scale 1 in dp2px
        // units, the width fit is (214 - 16 - 18) / 2 = 90 and the height fit is (176 - 10 - 18) /
        // 1.5 ≈ 98.7, so the radius is 90.
        val radius = minOf(
            (width - contentPadding * 2f - strokeWidth) / 2f,
            (height - topPadding - strokeWidth) / 1.5f
        )
        arcRadius = radius
        // A view too small for the padding and stroke leaves the bounds empty, and onDraw then
        // draws nothing.
        if (arcRadius <= 0f) {
            arcBounds.setEmpty()
            dashBounds.setEmpty()
            return
        }

        centerX = width / 2f
        // Places the top edge of the thick stroke exactly topPadding below the top of the view.
        centerY = strokeWidth / 2f + topPadding + arcRadius
        arcBounds.set(
            centerX - arcRadius,
            centerY - arcRadius,
            centerX + arcRadius,
            centerY + arcRadius
        )

        // The dashed ring sits dashInset inside the inner edge of the thick stroke.
        val dashPadding = strokeWidth / 2f + dashInset
        dashBounds.set(
            arcBounds.left + dashPadding,
            arcBounds.top + dashPadding,
            arcBounds.right - dashPadding,
            arcBounds.bottom - dashPadding
        )
        // Labels go labelGap further in from the dashed ring, and half the text size is taken off
        // so the text does not touch the ring.
        labelRadius = arcRadius - strokeWidth / 2f - dashInset - labelGap - labelTextSize / 2f
        // The filled circle is capped at 58 scaled units and never crosses the inner edge of the
        // stroke.
        centerCircleRadius = minOf(
            dp2px(58)  * scale,
            arcRadius - strokeWidth / 2f
        )
    }
}
