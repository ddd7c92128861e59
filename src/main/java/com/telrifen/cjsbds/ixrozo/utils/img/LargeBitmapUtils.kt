/*
 * Builds one tall bitmap by stacking images vertically at a fixed width, loading them with Glide.
 * compose checks its input and runs two passes. First, precomputeLargeBitmapData reads each
 * image's dimensions, filters by aspect ratio and scales each height to targetWidth, stopping once
 * the running height passes maxHeight. Then createLargeBitmap allocates the canvas and loads and
 * draws the kept images from top to bottom. Both passes share one DrawLargeBitmapData, whose list
 * and map the drawing pass empties when it finishes.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmevan.kitcommon.log.LogHelper
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

object LargeBitmapUtils {

    /**
     * 合成长图
     * @param context 上下文
     * @param links 背景链接
     * @param composeConfig 合成配置, [ComposeConfig]
     * @return bitmap
     */
    suspend fun compose(
        context: Context?,
        links: ArrayList<String>?,
        composeConfig: ComposeConfig,
    ): Bitmap? {

        // An empty link list returns null before the width check or any allocation.
        if (context == null || links == null || links.isEmpty()) return null

        val screenWidth = composeConfig.targetWidth
        // The width bound is inclusive at both ends, so 360 and 1920 pass and 359 is rejected.
        if (screenWidth !in 360..1920) {
            LogHelper.d("LargeBitmapUtils", "不合规的 targetWidth: $screenWidth")
            return null
        }

        return try {
            val applicationContext = context.applicationContext

            // 合成长图 - 得到需要参与绘制的数据
            val largeBitmapData =
                precomputeLargeBitmapData(
                    applicationContext,
                    if (composeConfig.isDistinct) links.distinct() else links,
                    composeConfig
                )

            // 合成长图 - 实际的绘制动作
            createLargeBitmap(
                applicationContext,
                largeBitmapData,
                composeConfig,
            )
        } catch (e: Throwable) {
            // Any Throwable from measuring, loading or drawing ends here as a null result instead
            // of propagating, including the cancellation raised by ensureActive.
            null
        }
    }

    /**
     * 合成长图 - 实际的绘制动作
     */
    suspend fun createLargeBitmap(
        context: Context,
        largeBitmapData: DrawLargeBitmapData,
        composeConfig: ComposeConfig,
    ): Bitmap? {

        val actualHeight = largeBitmapData.totalHeight

        // A total of zero means no link passed the size and ratio filter in the first pass.
        if (actualHeight <= 0) {
            LogHelper.d("LargeBitmapUtils", "largeBitmapTotalHeight 高度获取失败")
            return null
        }

        // 和最大高度取最小值
        val largeHeight = actualHeight.coerceAtMost(composeConfig.maxHeight)

        LogHelper.e("LargeBitmapUtils", "largeBitmapTotalHeight = $largeHeight")

        // The height is the smaller of the precomputed total and maxHeight, so a total of 5000
        // with a maxHeight of 4000 gives a canvas 4000 pixels tall, and anything drawn below that
        // is clipped.
        val largeBitmap = Bitmap.createBitmap(
            composeConfig.targetWidth,
            largeHeight,
            composeConfig.bitmapConfig
        )

        val largeBitmapCanvas = Canvas(largeBitmap)
        val drawImgPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        var currentTop: Float = 0f

        for (bgLink in largeBitmapData.drawList) {

            // 检查 协程是否被取消
            coroutineContext.ensureActive()

            // A link missing from the size map is skipped without moving the top offset.
            val sizeBean = largeBitmapData.drawImgSizeMap[bgLink] ?: continue

            var loadTarget: CustomTarget<Bitmap>? = null
            // Turns Glide's callback target into a suspending call, so each image loads at its
            // precomputed width and height and the loop waits for it before drawing the next.
            val bgBitmap = suspendCancellableCoroutine<Bitmap?> { cont ->

                val glide = Glide.with(context).asBitmap()
                    .load(bgLink)
                    .override(sizeBean.w, sizeBean.h)
                    // 磁盘缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.DATA)

                val target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The isActive checks keep the continuation from being resumed twice, for
                        // example when a clear follows a failure or a cancellation.
                        if (cont.isActive) {
                            cont.resume(resource)
                        }
                    }

                    // A cleared or failed load yields null, and that image is then left out.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (cont.isActive) {
                            cont.resume(null)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (cont.isActive) {
                            cont.resume(null)
                        }
                    }
                }

                loadTarget = target
                glide.into(target)

                // Cancelling the coroutine also clears Glide's pending request for this target.
                cont.invokeOnCancellation {
                    Glide.with(context).clear(target)
                }
            }

            // The offset advances by the loaded bitmap's own height, so a failed image leaves no
            // gap.
            if (bgBitmap != null) {
                largeBitmapCanvas.drawBitmap(bgBitmap, 0F, currentTop, drawImgPaint)
                currentTop += bgBitmap.height.toFloat()
            }

            // The pixels are already on the canvas, so Glide may release this bitmap now.
            loadTarget?.let { Glide.with(context).clear(it) }

            // Drawing stops once the drawn height passes maxHeight, and the image that crosses the
            // limit is drawn only in part.
            if (currentTop > composeConfig.maxHeight) {
                break
            }
        }

        // Empties the caller's data object, so the same DrawLargeBitmapData cannot be drawn a
        // second time.
        largeBitmapData.drawImgSizeMap.clear()
        largeBitmapData.drawList.clear()

        return largeBitmap
    }

    /**
     * 预计算合成的图片信息列表
     * @param context 上下文
     * @param links 背景链接
     * @param composeConfig 配置
     */
    suspend fun precomputeLargeBitmapData(
        context: Context,
        links: List<String>,
        composeConfig: ComposeConfig,
    ): DrawLargeBitmapData {

        var totalHeight = 0

        val drawList = ArrayList<String>() // largeBitmapDrawList

        // Sized for HashMap's default 0.75 load factor so the map does not resize as links are
        // added; for example, 10 links give a capacity of 14.
        val capacity = ceil(links.size / 0.75f).toInt()
        val drawImgMap = HashMap<String, DrawImgSizeBean>(capacity) // largeBitmapDrawImgMap

        for (link in links) {

            // 检查 协程是否被取消
            coroutineContext.ensureActive()

            val bmOpt = getBitmapOptions(context, link)

            LogHelper.i("LargeBitmapUtils", "opt --> $link => （${bmOpt?.outWidth}，${bmOpt?.outHeight}）")

            // Keeps only images with positive dimensions whose long side divided by short side is
            // within ratioLimit; for example, a 1000x3000 image has a ratio of 3.0.
            if (bmOpt != null
                && bmOpt.outWidth > 0 && bmOpt.outHeight > 0
                && max(bmOpt.outWidth, bmOpt.outHeight).toFloat()
                / min(bmOpt.outWidth, bmOpt.outHeight) <= composeConfig.ratioLimit
            ) {
                val w = composeConfig.targetWidth
                // Scales the height in proportion to targetWidth, so a 1000x3000 image at width
                // 1080 gives round(3000*1.08) = 3240.
                val h = round(bmOpt.outHeight * (w.toDouble() / bmOpt.outWidth)).toInt()

                totalHeight += h
                drawImgMap[link] = DrawImgSizeBean(w, h)
                drawList.add(link)
            }
            // The check runs after adding, so the image that pushes the total past maxHeight is
            // still kept, and totalHeight can end above maxHeight.
            if (totalHeight > composeConfig.maxHeight) {
                break
            }
        }

        return DrawLargeBitmapData(
            totalHeight,
            drawImgMap,
            drawList
        )
    }
}
