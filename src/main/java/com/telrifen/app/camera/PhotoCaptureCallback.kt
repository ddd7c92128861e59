/*
 * Handles the result of a CameraX save-to-file capture. On success it uses the returned Uri, or
 * falls back to a file Uri for the target file, logs it and passes both to the optional function.
 * On failure it only logs, and the function is not called.
 */
package com.telrifen.app.camera

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

class PhotoCaptureCallback(
    val file: File,
    val function: ((File, Uri) -> Unit)?,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {

        val savedUri = output.savedUri ?: Uri.fromFile(file)
        val msg = "Photo capture succeeded: $savedUri"
        Log.d("Camera", msg)

        function?.invoke(file, savedUri)
    }

    override fun onError(exc: ImageCaptureException) {
        Log.e("Camera", "Photo capture failed: ${exc.message}", exc)
    }

}
