/*
 * Draws a horizontal bar split into coloured segments at threshold values, with white dividers at
 * the inner thresholds. A downward-pointing triangle marker above the bar shows currentIndex.
 * Threshold values map linearly onto the view width, with the first threshold at the left edge and
 * the last at the right. setIndex replaces the thresholds, the colour resource ids and the value
 * together. onDraw draws nothing unless there is exactly one more threshold than colours and at
 * least four thresholds.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean
import com.talmevan.kitcommon.ktx.dp
import com.talmevan.kitcommon.manager.KitCommManager

class PulseIndexCommonSegmentProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val markerColor = KitCommManager.application.resources.getColor(R.color.color_00C89C, null) // 上方三角箭头颜色

    // 三段分区的颜色资源 id，绘制时再解析为颜色值
    private var segmentColors: List<Int> = listOf(
        R.color.color_585858,
        R.color.color_5a5a5a_pulse,
        R.color.color_4d000000
    )

    // 分段点
    private var thresholds: List<Float> = listOf(0f, 60f, 100f, 140f)

    /**
     * currentIndex is in threshold units, not pixels; a value outside the threshold range places
     * the marker at the nearer edge.
     */
    var currentIndex = 80f
        set(value) {
            field = value
            invalidate()
        }

    /* ===== 尺寸设置 ===== */
    private val cornerRadius = 4.dp.toFloat()
    private val itemGap = 9.dp.toFloat()
    private val barHeight = 8.dp.toFloat()
    private val markerWidth = 12.dp.toFloat()

    // 绘制用的 Path 与画笔
    private val clipPath = Path()
    private val markerPath = Path()
    private val paint = Paint().apply { isAntiAlias = true }

    /**
     * scale is pixels per threshold unit. With the default 0..140 range on a 280px view it is 2,
     * so the inner thresholds 60 and 100 fall at 120px and 200px.
     */
    override fun onDraw(canvas: Canvas) {
        // 进度条固定偏底部
        val barH = barHeight

        val w = width.toFloat()
        // 确保 thresholds 和 segmentColors 的有效性
        if (thresholds.size != segmentColors.size + 1 || thresholds.size < 4) {
            return
        }

        // 自动适配传入的自定义阈值区间 (默认0-140)
        val rangeMin = thresholds[0]
        val rangeMax = thresholds[thresholds.size - 1]
        val totalAxis = rangeMax - rangeMin
        val scale = w / totalAxis

        // ================= 绘制彩色进度条 =================
        paint.style = Paint.Style.FILL
        // The clip is applied between save and restore, so the dividers and marker drawn
        // afterwards are not clipped.
        val saveCount = canvas.save()
        try {
            val left = 0f
            val right = canvas.width.toFloat()
            val top = canvas.height - barH
            val bottom = canvas.height.toFloat()
            val centerY = canvas.height - barH / 2

            // 裁剪画布，保证整体两端平滑圆角
            clipPath.reset()
            clipPath.addRoundRect(
                left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW
            )
            // Clipping to one rounded rectangle rounds only the bar's outer ends; the joins
            // between segments stay square because of the BUTT caps.
            canvas.clipPath(clipPath)
            for (i in 0 until thresholds.size - 1) {
                // 纯色分段，使用直角端点拼接
                paint.strokeCap = Paint.Cap.BUTT
                paint.strokeWidth = barH

                // 获取颜色 resource id 并解析为实际颜色值
                paint.color = KitCommManager.application.getColor(segmentColors[i])

                val rawStart = (thresholds[i] - thresholds[0]) * scale

                // rawEnd equals (thresholds[i + 1] − thresholds[0]) × scale, so each segment ends
                // exactly where the next one starts.
                val rawEnd = (thresholds[i + 1] - thresholds[i]) * scale + rawStart

                canvas.drawLine(rawStart, centerY, rawEnd, centerY, paint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
        // ================= 绘制陷入进度条的间隔小白线 =================
        // 循环遍历每一个分隔点 (跳过两端的 0 和 rangeMax)
        for (i in 1 until thresholds.size - 1) {
            // Dividers are drawn only at the inner thresholds. Each is 2dp wide and spans the full
            // bar height, covering the seam between segments.
            val dividerX = (thresholds[i] - thresholds[0]) * scale
            val top = height - barHeight
            paint.strokeWidth = 2.dp.toFloat() // 线条厚度
            paint.color = Color.WHITE          // 线条颜色
            canvas.drawLine(dividerX, top, dividerX, this.height.toFloat(), paint)
        }

        // ================= 绘制等腰三角形 Marker =================
        paint.style = Paint.Style.FILL
        paint.color = markerColor

        // The marker is kept fully on screen. With a markerWidth of 12 on a 280-wide view, an
        // index of 0 (x = 0) moves to 6 and an index of 140 (x = 280) moves to 274.
        var markerCenterX = (currentIndex - thresholds[0]) * scale

        // 限制 Marker 防止超出左右边界
        markerCenterX = when {
            markerCenterX < markerWidth / 2 -> markerWidth / 2f
            markerCenterX > w - markerWidth / 2 -> w - markerWidth / 2f
            else -> markerCenterX
        }

        // The apex is at the bar's vertical middle and the base lies along y = 0, so the triangle
        // reaches from the top of the view into the upper half of the bar.
        val markerYBottom = height - barHeight / 2

        markerPath.reset()
        markerPath.moveTo(
            markerCenterX, markerYBottom // 底边中心点(顶点指向下)
        )
        markerPath.lineTo(
            markerCenterX + markerWidth / 2, 0f // 右上点
        )
        markerPath.lineTo(
            markerCenterX - markerWidth / 2, 0f // 左上点
        )
        markerPath.close()
        canvas.drawPath(markerPath, paint)

        // 三角头描边为白色
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.dp.toFloat()
        paint.color = Color.WHITE
        canvas.drawPath(markerPath, paint)
    }

    // ====== 供外部数据驱动直接下发控制实体的快捷调用方法 ======
    fun setIndex(index: BasePulseIndexBean) {
        // Both lists must satisfy onDraw's size rule (thresholds = colours + 1, at least four) or
        // nothing is drawn. The currentIndex setter also invalidates.
        this.segmentColors = index.colorResIds
        this.thresholds = index.thresholds
        this.currentIndex = index.value
        invalidate()
    }
}
