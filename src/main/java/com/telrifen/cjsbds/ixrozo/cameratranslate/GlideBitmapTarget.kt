/*
 * Bridges a Glide bitmap load into a suspended coroutine. A loaded bitmap is JPEG-compressed at
 * quality 80, Base64-encoded without line breaks and resumed as a string, while a failed load
 * resumes with null. Both paths resume only while the continuation is still active, so a cancelled
 * wait is not resumed.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmevan.kitcommon.log.LogHelper

import java.io.ByteArrayOutputStream
import java.io.OutputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Glide将图片转成Bitmap并允许用协程控制
 */
class GlideBitmapTarget(
    private val continuation: CancellableContinuation<String?>,
    private val viewModel: CameraTranslateFragmentVM,
    private val sourceTag: String
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogHelper.d("CameraTranslateFragmentVM", "onResourceReady() size = (${resource.width} , ${resource.height})")
        // After cancellation the bitmap is not compressed at all, skipping the encoding work.
        if (continuation.isActive) {
            val baos = ByteArrayOutputStream()
            encodeBitmap(resource, baos)
            // use closes the byte stream once the Base64 string is built.
            continuation.resume(baos.use {
                Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP).also {
                    LogHelper.e("CameraTranslateFragmentVM", "照片 BitmapBase64 length = ${it.length}")
                }
            })
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        LogHelper.d("CameraTranslateFragmentVM", "$sourceTag load 失败")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    private fun encodeBitmap(bitmap: Bitmap, stream: OutputStream) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    }

}
