/*
 * Draws a repeated, rotated text watermark tiled across a fixed rectangle. The config starts at 45
 * degrees. updateConfig copies color, text size and labels from another config but keeps the
 * rotation, then asks for a redraw. draw rotates the canvas about the rectangle's center and lays
 * out a grid of label blocks that reaches well beyond the rectangle, so the tilted grid still
 * covers it. It then restores the canvas.
 */
package com.telrifen.cjsbds.ixrozo.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.talmevan.kitcommon.log.LogHelper
import kotlin.math.cos
import kotlin.math.sin

class ScannerWaterMarkDrawable(
    wmBounds: Rect
) : Drawable() {
    private val bounds: Rect = wmBounds

    private val paint: Paint = Paint()

    val config = ScannerWaterMarkerConfig().apply {
        degrees = 45F   // 水印旋转角度
    }

    init {
        setBounds(wmBounds)
    }

    fun updateConfig(config: ScannerWaterMarkerConfig) {
        this.config.apply {
            color = config.color
            textSize = config.textSize
            // Only the list reference is taken, so later edits to the caller's list appear in the
            // next draw.
            labels = config.labels
        }

        invalidateSelf()    // 告诉系统, 这个Drawable需要绘制，Drawable内部会调度它的Callback。使用UI线程同步的回调，则调度会在主线程完成
    }

    override fun draw(canvas: Canvas) {
        val paint = this.paint
        val bounds = bounds

        val config = config
        val rot = config.degrees
        val rotRad = Math.toRadians(rot.toDouble())

        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        paint.textSize = config.textSize
        paint.color = config.color

        val count = canvas.save()   // 记录画布状态

        // 逆时针旋转画布
        canvas.rotate(-rot, bounds.exactCenterX(), bounds.exactCenterY())   // 记得调用restoreToCount还原(逆向旋转)

        try {
            //计算行列间隔。
            //计算方法：显示text最长的一行，获取其宽度作为column宽度(再加上60的间隔)
            val labels = config.labels
            // An empty label list yields null, and nothing is drawn.
            val longLabel = labels.maxByOrNull { it.length }

            if (longLabel != null) {
                // 文字的长度，宽度，高度
                val strLen = paint.measureText(longLabel)
                val fontMetrics = paint.fontMetrics
                // Ascent is negative, so this is the full line height. Each label is stacked one
                // such height below the previous one.
                val strWidth = fontMetrics.descent - fontMetrics.ascent

                val columnWidth = strLen + 60 // 单元格的宽度
                val rowHeight =
                    (labels.size * strWidth).toInt()   // 单元格的高度（这里要使用旋转过的文字的行数，非原文字的行数）
                // The vertical step is the block height spread by the rotation, plus 80. At 45
                // degrees sin plus cos is about 1.414, so a 100 px block gives a step of about
                // 221.
                val columnHeight = (rowHeight * sin(rotRad) + rowHeight * cos(rotRad) + 80).toFloat()

                LogHelper.d("ScannerWaterMarkDrawable", "drawWaterMark() mIsFirstPage = false")

                // 绘制的起始位置
                val startX = bounds.left - columnWidth * 3
                var curX: Float = startX
                var curY = top - columnHeight * 3

                // 绘制的结束位置
                val endX = bounds.right + columnWidth * 3
                val endY = bottom + columnHeight * 3
                // 确定好每个文字的起点坐标开始绘制
                while (curY <= endY) {
                    curX = startX
                    while (curX < endX) {
                        var offset = 0F
                        // 按行进行绘制
                        for (label in labels) {
                            val y = curY + offset
                            // Only lines whose baseline lies between the rectangle's top and
                            // bottom, in the rotated frame, are drawn; x is not limited here.
                            if (y in top..bottom) {
                                canvas.drawText(label, curX, y, paint)
                            }
                            offset += strWidth
                        }
                        curX += columnWidth
                    }
                    curY += columnHeight
                }
            }
        } finally {
            canvas.restoreToCount(count)    // 还原画布 => 就是把之前的旋转过的画布还原
        }
    }

    /**
     * Alpha and color-filter requests are ignored, so the paint color alone decides transparency.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
