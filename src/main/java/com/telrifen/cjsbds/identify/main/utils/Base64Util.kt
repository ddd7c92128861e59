package com.telrifen.cjsbds.identify.main.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Base64 text of a picture (JPEG), as the recognition and OCR requests send it. */
object Base64Util {

    fun bitmapToBase64(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    fun encodeToString(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

    fun encodeBitmap(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

    fun getBase64FromBitmap(bitmap: Bitmap?): String = bitmapToBase64(bitmap)
}
