package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import android.content.Context
import android.graphics.Bitmap
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * Records the measurement frames for the server-side video analysis (plan 2) and hands the video
 * on: finalizeAndWait stops the recording, gets a presigned address, PUTs the file there and asks
 * for the video OCR. The video is a Motion-JPEG stream (one JPEG per recorded frame); each frame
 * carries its capture time (ns since the first frame) in a JPEG comment, so the analysis knows the
 * frame rate.
 */
class AiScanVideoHelper(private val context: Context) {

    private val lock = Any()
    private var outputFile: File = newOutputFile()
    private var output: OutputStream? = null
    private var startTimeNs = 0L
    private var frameCount = 0
    @Volatile
    private var stopped = false

    /** Object key of the last uploaded video, empty before an upload succeeded. */
    var remoteKey: String? = null
        private set

    private fun newOutputFile(): File =
        File(context.cacheDir, "aiscan_${System.currentTimeMillis()}.mjpeg")

    /** Appends one camera frame (scaled down) while recording is on. */
    fun encodeFrame(frame: Bitmap) {
        if (stopped) return
        val now = System.nanoTime()
        synchronized(lock) {
            if (stopped) return
            if (frameCount++ % FRAME_INTERVAL != 0) return
            if (output == null) {
                output = BufferedOutputStream(FileOutputStream(outputFile))
                startTimeNs = now
            }
            val scale = MAX_SIDE.toFloat() / maxOf(frame.width, frame.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(frame, (frame.width * scale).toInt().coerceAtLeast(1),
                    (frame.height * scale).toInt().coerceAtLeast(1), true)
            } else frame
            val jpeg = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, jpeg)
            val bytes = jpeg.toByteArray()
            if (bytes.size < 2) return
            val comment = "ts=${now - startTimeNs}".toByteArray()
            val out = output ?: return
            out.write(bytes, 0, 2) // SOI
            out.write(byteArrayOf(0xFF.toByte(), 0xFE.toByte(),
                ((comment.size + 2) shr 8).toByte(), ((comment.size + 2) and 0xFF).toByte()))
            out.write(comment)
            out.write(bytes, 2, bytes.size - 2)
        }
    }

    /** Stops taking frames; the file is kept until [deleteOutputFile] or a finalize with reset. */
    fun acquireStopSignal() {
        stopped = true
        closeOutput()
    }

    fun deleteOutputFile() {
        closeOutput()
        outputFile.delete()
    }

    private fun closeOutput() {
        synchronized(lock) {
            runCatching { output?.close() }
            output = null
        }
    }

    /**
     * Ends the recording, uploads it and waits for the analysis. Null when nothing was recorded or
     * any step fails. With [resetOutput] a fresh recording starts for the next attempt.
     */
    suspend fun finalizeAndWait(resetOutput: Boolean): VideoOcrResult? {
        acquireStopSignal()
        val file = outputFile
        try {
            if (!file.exists() || file.length() == 0L) return null
            val presign = AiScanRequest.getPresignedUrl(file.name, MIME_TYPE, "rppg")
            val target = (presign as? HttpResult.Success)?.data ?: return null
            val mime = target.contentType.ifBlank { MIME_TYPE }
            if (!AiScanRequest.uploadVideoToStorage(file, mime, target.presignedUrl)) return null
            remoteKey = target.objectKey
            val ocr = AiScanRequest.requestVideoOcr(target.rawUrl, target.objectKey)
            return (ocr as? HttpResult.Success)?.data
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        } finally {
            if (resetOutput) {
                file.delete()
                synchronized(lock) {
                    outputFile = newOutputFile()
                    frameCount = 0
                    stopped = false
                }
            }
        }
    }

    companion object {
        const val MIME_TYPE = "video/x-motion-jpeg"
        private const val FRAME_INTERVAL = 1
        private const val MAX_SIDE = 320
    }
}
