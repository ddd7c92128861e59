/*
 * Stitches a list of image URLs into one tall bitmap, stacking one page slot per image from top to
 * bottom. compose checks the width, works out the page height and total height, creates the bitmap
 * and passes its canvas to drawBitmapContent. drawBitmapContent loads each URL through Glide in
 * turn, suspending until the load succeeds, fails or is cancelled. Each loaded image is fitted
 * inside a slot, given rounded corners and centred in it. Images with too extreme an aspect ratio
 * are skipped without using up a slot.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.withTranslation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrifen.cjsbds.ixrozo.widget.BlackWhiteTransformation
import com.talmevan.kitcommon.log.LogHelper
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

object LargeDrawBitmapUtils {

    private val blackOption = lazy {
        RequestOptions.bitmapTransform(BlackWhiteTransformation())
    }

    /**
     * Returns null for a missing context, a null or empty list, or a targetWidth outside
     * 720..2480; otherwise it returns the composed bitmap.
     */
    suspend fun compose(context: Context?, sourceList: ArrayList<String>?, config: ComposeConfig): Bitmap? {
        if (context == null || sourceList == null || sourceList.isEmpty()) {
            return null
        }
        val targetWidth = config.targetWidth
        if (targetWidth !in (720 until 2481)) {
            LogHelper.d("LargeDrawBitmapUtils", "不合规的 targetWidth: $targetWidth")
            return null
        }
        // runCatching catches every Throwable, including OutOfMemoryError from createBitmap, so any
        // of them makes compose return null; coroutine cancellation is rethrown.
        return runCatching {
            val pageSize = sourceList.size
            LogHelper.d("LargeDrawBitmapUtils", "pageSize: $pageSize")
            LogHelper.d("LargeDrawBitmapUtils", "config.targetWidth: $targetWidth")
            // The page height follows from the width: 1000 / 0.7070707 = 1414.28, which rounds to
            // 1414.
            val onePageHeight = round(targetWidth / 0.7070707).toInt()
            LogHelper.d("LargeDrawBitmapUtils", "onePageHeight: $onePageHeight")
            // Three 1414-pixel pages give 4242, which is cut down to config.maxHeight when larger;
            // later slots then fall partly or wholly outside the bitmap.
            val largeBitmapTotalHeight = (onePageHeight * pageSize).coerceAtMost(config.maxHeight)
            LogHelper.d("LargeDrawBitmapUtils", "largeBitmapTotalHeight: $largeBitmapTotalHeight")
            // pageSize and onePageHeight are positive here, so only a non-positive maxHeight
            // reaches this; the return exits compose directly.
            if (largeBitmapTotalHeight <= 0) {
                return null
            }
            // 创建目标图片
            Bitmap.createBitmap(
                    targetWidth,
                    largeBitmapTotalHeight,
                    config.bitmapConfig
            ).apply {
                val newCanvas = Canvas(this)
                // 批量绘制
                drawBitmapContent(newCanvas, context, onePageHeight, sourceList, config)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    newCanvas.enableZ()
                }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * Loads the sources strictly one after another, so only one Glide request is pending at a
     * time.
     */
    suspend fun drawBitmapContent(canvas: Canvas,
                                  context: Context,
                                  onePageHeight: Int,
                                  sourceList: ArrayList<String>,
                                  config: ComposeConfig
    ) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        // Fills the whole canvas first, so the margins around fitted images and the area left by
        // skipped images stay white.
        canvas.drawColor(Color.WHITE)
        /** [yOffset] 需要偏移量的高 */
        var yOffset = 0f
        // Requests slightly less than the slot size, e.g. 999x1413 for a 1000x1414 slot, so the
        // fitCenter output stays inside the slot.
        val overrideW = round(config.targetWidth * 0.999).toInt()
        val overrideH = round(onePageHeight * 0.999).toInt()
        val roundedCornersOptions = RequestOptions.bitmapTransform(RoundedCorners(config.threshold))
        sourceList.forEach { url ->
            coroutineContext.ensureActive()
            var target: CustomTarget<Bitmap>? = null
            // Resumes with the bitmap on success and with null on failure or clear; the isActive
            // guard makes sure only the first callback resumes.
            val bitmap = suspendCancellableCoroutine<Bitmap?> { cont ->
                val customTarget = object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (cont.isActive) cont.resume(null)
                    }
                    override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        if (cont.isActive) cont.resume(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (cont.isActive) cont.resume(null)
                    }
                }
                target = customTarget
                Glide.with(context).asBitmap().load(url)
                        .override(overrideW, overrideH)
                        .fitCenter()
                        .apply(roundedCornersOptions)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(customTarget)

                // Cancelling the coroutine clears the pending Glide request, so it does not
                // deliver into a finished continuation.
                cont.invokeOnCancellation {
                    Glide.with(context).clear(customTarget)
                }
            }
            bitmap?.also {
                LogHelper.d("LargeDrawBitmapUtils", "bitmap => $url --> (${it.width},${it.height})")
                val w = it.width
                val h = it.height
                val ratio = config.ratioLimit
                val maxSize = max(w, h)
                val minSize = min(w, h)
                // 不能过窄
                if (maxSize / minSize.toFloat() <= ratio) {
                    // offset 坐标处理
                    canvas.withTranslation(0f, yOffset) {
                        // 把目标居中
                        val leftOffset = (config.targetWidth - it.width) / 2f
                        // Centring uses the decoded size, so smaller fitted images get equal
                        // margins; both offsets are relative to the translated slot origin.
                        val topOffset = (onePageHeight - it.height) / 2f
                        it.setHasMipMap(true)
                        drawBitmap(
                                it,
                                leftOffset,
                                topOffset,
                                paint
                        )
                    }
                    yOffset += onePageHeight
                }
            }
            // Clears only after drawing, because clearing lets Glide reuse the bitmap; this also
            // runs after failed loads.
            target?.let { Glide.with(context).clear(it) }
            // Stops loading further sources once the next slot would start below maxHeight.
            if (yOffset > config.maxHeight) {
                return
            }
        }

    }

}
