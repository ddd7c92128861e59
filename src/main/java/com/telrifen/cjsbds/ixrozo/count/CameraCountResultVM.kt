/*
 * Loads a source image through Glide at full size, draws a yellow circle for each counted result
 * and optionally its 1-based index, then passes the count and bitmap to a callback on the main
 * thread. drawBitmap blocks on Glide's future, so it must be called off the main thread. The view
 * model keeps the finished bitmap only through a weak reference, which is released in onCleared.
 * Any failure reports "0" and a null bitmap through the same callback.
 */
package com.telrifen.cjsbds.ixrozo.count

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.AndroidViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.bean.CameraCountDataBean
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class CameraCountResultVM(app: Application) : AndroidViewModel(app) {

    /**
     * Weak, so the view model does not keep the drawn bitmap alive by itself; the receiver of
     * go2Render must hold it.
     */
    var bitmapRef : WeakReference<Bitmap>? = null
        private set
    val targetBitmapRef: WeakReference<Bitmap>? get() = bitmapRef
    var drawJob : Job? = null

    override fun onCleared() {
        super.onCleared()
        bitmapRef?.clear()
        bitmapRef = null
    }

    suspend fun drawBitmap(
        isNeedTextNum : Boolean,
        bean : CameraCountDataBean,
        context: Context,
        go2Render :(String, Bitmap?) -> Unit
    ) {
        try {
            LogHelper.debug("CameraCountResultVM", "开始绘制计数 , isNeedTextNum = $isNeedTextNum")
            // A null resultList gives 0 and draws nothing.
            val count = bean.cameraCountResponse.resultList?.size ?: 0
            LogHelper.debug("CameraCountResultVM", "总数量 = $count")
            val future = Glide.with(context)
                .asBitmap()
                .load(bean.sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            var bitmap = try {
                future.get().copy(Bitmap.Config.ARGB_8888, true)
            } finally {
                // Clearing the request lets Glide reuse its original bitmap; only the copy is used
                // afterwards.
                Glide.with(context).clear(future)
            }
            // Drawing goes onto a mutable copy of the loaded bitmap.
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            LogHelper.debug("CameraCountResultVM", "开始绘制")
            bean.cameraCountResponse.resultList?.forEachIndexed { index , item ->
                coroutineContext.ensureActive()
                // Reset on every item because the text step below switches the paint to white.
                paint.color = context.getColor(R.color.yellow)
                // 圆的半径最大为 10dp
                val radius = item.getRadius().coerceAtMost(DimensionUtil.dp2px(10F))
                canvas.drawCircle(
                    item.getCx(),
                    item.getCy(),
                    radius,
                    paint
                )
                if (isNeedTextNum) {
                    // Text height is 60% of the circle's diameter; for example, a 10px radius
                    // gives 12px text.
                    paint.setTextSize(
                        (radius * 2 * 0.6F)
                    );
                    val text: String = (index + 1).toString() // 你想要绘制的文字
                    paint.setTextAlign(Paint.Align.CENTER)
                    val x: Int = item.getRect().centerX() // 文字基线的x坐标
                    val fontMetrics = paint.getFontMetrics()
                    // FontMetrics.top is negative, so subtracting the midpoint of top and bottom
                    // centres the digits vertically; for example, top -30 and bottom 8 put the
                    // baseline 11px below the rect's centre.
                    val y =
                        item.getRect().centerY() - (fontMetrics.top + fontMetrics.bottom) / 2 // 文字基线的Y坐标
                    paint.setColor(Color.WHITE)
                    canvas.drawText(text, x.toFloat(), y, paint)
                }
            }
            // With no Job in the context, the result is always delivered; with one, a cancellation
            // after the loop suppresses delivery.
            val job = coroutineContext[Job]
            if (job == null || job.isActive){
                withContext(Dispatchers.Main){
                    bitmapRef?.clear()
                    bitmapRef = null
                    bitmapRef = WeakReference(bitmap)
                    go2Render.invoke(count.toString(), bitmap)
                }
            }
        } catch (e : Throwable) {
            // Catching Throwable covers Glide load failures, decoding errors and the exception
            // thrown by ensureActive.
            LogHelper.error("CameraCountResultVM", "drawBitmap() 发生异常 = ${e.message}")
            withContext(Dispatchers.Main) {
                go2Render.invoke("0", null)
            }
        }
    }
}
