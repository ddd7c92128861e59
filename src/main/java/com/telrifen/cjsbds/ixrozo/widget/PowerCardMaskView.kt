/*
 * Draws a dimmed overlay with a rounded-rectangle hole shaped to cardBean's width-to-height ratio.
 * Over the hole it draws a border, an optional hint label, an optional dashed midline and per-card
 * extras chosen by cardId. updateCardRect, run from onSizeChanged, sets cardRect and cornerRadius
 * from cardBean, and onDraw only reads them. If cardBean changes, updateCardRect must run again or
 * the hole keeps the old card's shape. Everything is drawn into an offscreen layer, so the DST_OUT
 * cut removes only the dim colour.
 */
package com.telrifen.cjsbds.ixrozo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixrozo.pay.utils.UiUtils
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

class PowerCardMaskView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Starts on the first card whose cardId is 1, or on the first entry if no card has that id.
     */
    var cardBean: CameraCardConst.CardBean = CameraCardConst.cards.firstOrNull { it.cardId == 1 } ?: CameraCardConst.cards[0]
    // 正反面
    var frontSide = true
    /**
     * Each bitmap is decoded on first access only, so cards that never need it do not decode it.
     */
    private val frontBitmapLazy = lazy { BitmapFactory.decodeResource(resources, R.mipmap.p1) }
    private val backBitmapLazy = lazy { BitmapFactory.decodeResource(resources, R.mipmap.p) }
    private val driverHeadBitmapLazy = lazy { BitmapFactory.decodeResource(resources, R.mipmap.p6) }

    /**
     * Centres the label horizontally. Position 0 places it labelMargin below the card; any other
     * value places it inside the card, labelMargin above the bottom edge. Example at density 1:
     * text 60px wide gives labelWidth 80, so on a 400px-wide view labelLeft is 160.
     */
    fun drawLabel(canvas: Canvas, text: String, position: Int) {

        // 1. 计算文字测量
        val textWidth = labelTextPaint.measureText(text)
        val labelWidth = textWidth + labelPadding * 2
        val labelHeight = labelHeight.toFloat()

        // 2. 计算标签位置（position 为 0 时放在卡片下方，否则放在卡片底边之上）
        val labelLeft = width / 2f - labelWidth / 2f
        val top = if (position == 0) {
            cardRect.bottom + labelMargin.toFloat()
        } else {
            cardRect.bottom - labelMargin.toFloat() - labelHeight
        }

        labelRect.set(
            labelLeft,
            top,
            labelLeft + labelWidth,
            top + labelHeight
        )

        // 3. 画背景
        canvas.drawRoundRect(labelRect, labelCornerRadius.toFloat(), labelCornerRadius.toFloat(), labelBackgroundPaint)

        // 4. 画文字（自动垂直居中）
        val fm = labelTextPaint.fontMetrics
        // Centres the font's full top-to-bottom box in labelRect. With fm.top -12 and fm.bottom 4,
        // the baseline sits 8 - 4 = 4px below the rect's centre.
        val baseline = labelRect.top + labelRect.height() / 2f + (fm.bottom - fm.top) / 2f - fm.bottom
        canvas.drawText(text, labelRect.left + labelRect.width() / 2f, baseline, labelTextPaint)
    }

    // 图片绘制区域
    private val drawRect = Rect()
    /**
     * This is a placeholder until updateCardRect replaces it with a radius scaled to the fitted
     * card.
     */
    private var cornerRadius = UiUtils.dpToPx(context, 6f)
    // 画笔
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = UiUtils.dpToPx(context, 1.5f).toFloat()
    }
    private val labelMargin = UiUtils.dpToPx(context, 12f)



    private val labelPadding = UiUtils.dpToPx(context, 10f)
    private val labelHeight = UiUtils.dpToPx(context, 32f)
    private val labelCornerRadius = UiUtils.dpToPx(context, 16f)
    private val labelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UiUtils.dpToPx(context, 12f).toFloat()
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val labelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99000000") // 透明黑
        style = Paint.Style.FILL
    }
    // y轴分割线画笔
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // These are raw pixels, not dp like the other sizes, so the stroke looks thinner on dense
        // screens.
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f) // 虚线间距
    }
    private val hintTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UiUtils.dpToPx(context, 22f).toFloat()
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    /**
     * This is the gap between the card and the view edges on whichever axis limits the card's
     * size.
     */
    private val cardMargin = UiUtils.dpToPx(context, 24f)

    private val idCardBackBitmap: Bitmap get() = backBitmapLazy.value

    private val idCardFrontBitmap: Bitmap get() = frontBitmapLazy.value

    private val driverHeadBitmap: Bitmap get() = driverHeadBitmapLazy.value

    /**
     * This stays empty until the first size change. The per-card branches in onDraw check isEmpty
     * before drawing.
     */
    val cardRect = RectF()
    private val labelRect = RectF()



    /**
     * saveLayer in onDraw confines the DST_OUT blend to the offscreen buffer, so it blends only
     * with the dim color and not with what lies behind this view.
     */
    init {
        // 使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // **使用 saveLayer 将内容绘制到离屏 buffer**
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 背景半透明
        canvas.drawColor(Color.parseColor("#33000000"))

        // 抠出证件框
        canvas.drawRoundRect(
            cardRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            maskPaint.apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
        )

        // 清除 xfermode
        maskPaint.xfermode = null

        // maskPaint's xfermode is cleared above. That matters because case 6 reuses maskPaint for
        // a bitmap, which would otherwise be erased instead of drawn.
        canvas.drawRoundRect(cardRect, cornerRadius.toFloat(), cornerRadius.toFloat(), borderPaint)
        // 提示文字与分割线
        cardBean.extraCameraData?.let {
            // hintPosition is passed to drawLabel as its position. The label shows the front or
            // the back hint to match frontSide, and nothing if that hint is null.
            val hintPosition = it.hintPosition
            val strFrontHint = it.strFrontHint
            val strBackHint = it.strBackHint
            if (frontSide) {
                strFrontHint?.let {description ->
                    drawLabel(canvas, description, hintPosition)
                }
            } else {
                strBackHint?.let { description ->
                    drawLabel(canvas, description, hintPosition)
                }
            }



            // 画Y轴分割线
           if (it.hasDivideLine) {
               // The dashed line runs horizontally across the card at its vertical midpoint.
               canvas.drawLine(
                   cardRect.left,
                   (cardRect.top + cardRect.bottom) / 2,
                   cardRect.right,
                   (cardRect.top + cardRect.bottom) / 2,
                   dashPaint
               )
           }
        }

        // Only cardIds 3, 6 and 1 draw extras; any other id gets just the hole, border, label and
        // line.
        when (cardBean.cardId) {
            3 -> {
                if(!cardRect.isEmpty && frontSide){
                    val scaleY = 0.63f
                    val string = ResourceUtil.getString(R.string.scan_front_page_driving_license)
                    val textPaint = hintTextPaint
                    val textWidth: Float = textPaint.measureText(string)
                    LogHelper.log("PowerCardMaskView","textW: $textWidth")
                    // The text baseline sits 63% of the way down the card. For example, with top
                    // 100 and bottom 300, y is 226.
                    val y = cardRect.top + scaleY * (cardRect.bottom - cardRect.top);
                    val x = width / 2f
                    LogHelper.log("PowerCardMaskView","x: $x")
                    canvas.drawText(string, x, y, textPaint)
                }
            }
            6 ->{
                if (!cardRect.isEmpty && frontSide) {

                    // 按比例计算头像区域宽高
                    val triangleWidth = (cardRect.width() * 25.8f / 88).toInt().toFloat()       // 宽
                    val triangleHeight = (triangleWidth * 38.4f / 25.8f).toInt().toFloat() // 高

                    // 右下角位置
                    val right = cardRect.right
                    val bottom = cardRect.bottom

                    // 设置绘制区域
                    drawRect.set(
                        (right - triangleWidth).toInt(),  // left
                        (bottom - triangleHeight).toInt(), // top
                        right.toInt(),                    // right
                        bottom.toInt()                    // bottom
                    )

                    // 绘制图片
                    canvas.drawBitmap(driverHeadBitmap, null, drawRect, maskPaint)
                }
            }
            1 -> {
                if (!cardRect.isEmpty) {
                    if (frontSide) {
                        // --- 身份证正面 ---
                        val size = cardRect.width() * (145f / 390f) // 镂空宽高
                        val top = (cardRect.height() * 0.16f + cardRect.top).toInt()
                        val left = (cardRect.right - cardRect.width() * 0.03f - size).toInt()
                        drawRect.set(
                            left,
                            top,
                            (left + size).toInt(),
                            (top + size).toInt()
                        )
                        canvas.drawBitmap(idCardFrontBitmap, null, drawRect, null)
                    } else {
                        // --- 身份证反面 ---
                        val size = cardRect.width() * 0.23397435f  // 镂空区域大小
                        val top = (cardRect.height() * 0.0606f + cardRect.top).toInt()
                        val left = (cardRect.width() * 0.0385f + cardRect.left).toInt()
                        drawRect.set(left, top, (left + size).toInt(), (top + size).toInt())
                        canvas.drawBitmap(idCardBackBitmap, null, drawRect, null)

                    }
                }
            }
        }

        // Restoring composites the offscreen layer, holding the dim, hole and extras, onto the
        // view.
        canvas.restoreToCount(saveCount)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The hole is recomputed for every new view size, so it always fits the current bounds.
        updateCardRect(w, h)
    }

    /**
     * 根据证件宽高比计算证件框位置和圆角
     */
    fun updateCardRect(viewW: Int, viewH: Int) {
        // A height/width ratio below 1.333 fits the card to the view width minus margins and
        // centres it vertically; otherwise it fits the height and centres horizontally. Example:
        // card 856x540 in a 400x800 view with margin 24 has a ratio of about 0.63, so its width is
        // 352, its height is about 222, and it spans y 289 to 511.
        val oh = cardBean.height
        val ow = cardBean.width
        val radius = cardBean.radius

        val cardRatio = oh * 1.0 / ow
        if (cardRatio < 1.333) {
            // card 宽决定
            val top = viewH / 2f - (viewW - cardMargin * 2f) * oh / ow / 2f
            val bottom = viewH / 2f + (viewW - cardMargin * 2f) * oh / ow / 2f
            cardRect.set(cardMargin.toFloat(), top, viewW - cardMargin.toFloat(), bottom)
            // The card's radius scales by the same factor as its width, fitted width / ow, and is
            // 0 when radius is 0.
            cornerRadius = if (radius != 0f) ((viewW - cardMargin * 2f) * radius / ow).toInt() else 0

        } else {
            val left = viewW / 2f - ((viewH - cardMargin * 2f) * ow / oh) / 2f
            val right = viewW / 2f + ((viewH - cardMargin * 2f) * ow / oh) / 2f
            cardRect.set(left, cardMargin.toFloat(), right, viewH - cardMargin.toFloat())
            // ow cancels here, so the radius scales by fitted height / oh. Example: card 100x200
            // in a 400x600 view fits 276x552, left 62, scale 2.76.
            cornerRadius = if (radius != 0f) ((viewH - cardMargin * 2f) * ow * radius / oh / ow).toInt() else 0
        }
    }
}
