/*
 * Turns Glide's callback-based loading into suspend functions that return null instead of throwing
 * on failure. Each function starts a Glide request into a CustomTarget inside
 * suspendCancellableCoroutine, resumes with the resource on success, and resumes with null when
 * the load fails or is cleared. Cancelling the coroutine clears the target so Glide drops the
 * request. The isActive checks let only the first callback resume the continuation, because a
 * resumed continuation is no longer active. getBitmapOptions reads just the image dimensions from
 * the cached source file; the two loadMyBitmap overloads decode a full Bitmap, either fitted to a
 * box or at original size.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun getBitmapOptions(
    context: Context,
    path: String
): BitmapFactory.Options? {
    return try {
        val file = suspendCancellableCoroutine<File?> { cont ->
            val target = object : CustomTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    if (cont.isActive) {
                        cont.resume(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (cont.isActive) {
                        cont.resume(null)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogHelper.e("LargeCompose", "$path load 失败")
                    if (cont.isActive) {
                        cont.resume(null)
                    }
                }
            }
            // downloadOnly with DiskCacheStrategy.DATA yields the unmodified source bytes as a
            // cache file, so the bounds read below are the real image size, not a resized copy.
            Glide.with(context)
                .downloadOnly()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(target)
            // Registered after the request starts; on cancellation the target is cleared so Glide
            // stops loading and releases the target.
            cont.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }

        // The load reports failure or clearing as a null file, so the result is then null and no
        // decode is attempted; cancellation is rethrown below.
        if (file != null) {
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth,
            // outHeight and the MIME type into these options, which are returned instead of the
            // decode result.
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.absolutePath, this)
            }
        } else {
            null
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation reaches the caller rather than becoming a null result like
        // other failures.
        throw e
    } catch (_: Throwable) {
        null
    }
}

internal suspend fun loadMyBitmap(
    context: Context,
    path: String,
    targetWidth: Int,
    targetHeight: Int
): Bitmap? {
    return try {
        suspendCancellableCoroutine<Bitmap?> { cont ->
            val target = object : CustomTarget<Bitmap>(targetWidth, targetHeight) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (cont.isActive) {
                        cont.resume(resource)
                    }
                }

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
            // centerInside with override scales the image down to fit inside targetWidth by
            // targetHeight, keeping its aspect ratio and never enlarging it; for example, a
            // 4000x3000 source in a 1000x1000 box comes back as 1000x750.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .centerInside()
                .override(targetWidth, targetHeight) // 指定缩放后的尺寸
                .into(target)
            cont.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }
    } catch (_: Throwable) {
        // Any Throwable raised while suspended gives the same null result as a failed load.
        null
    }
}

internal suspend fun loadMyBitmap(
    context: Context,
    path: String
): Bitmap? {
    return try {
        suspendCancellableCoroutine<Bitmap?> { cont ->
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (cont.isActive) cont.resume(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (cont.isActive) cont.resume(null)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (cont.isActive) cont.resume(null)
                }
            }

            // SIZE_ORIGINAL in both dimensions makes Glide decode at the source's full pixel size,
            // so memory use grows with the image's resolution.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // 关键：防缩放
                .into(target)

            cont.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }
    } catch (_: Throwable) {
        null
    }
}
