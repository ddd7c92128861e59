/* Stand-in for the heart-rate SDK's camera source (ai.dordevik.anurasdk, not served): the front
 * camera through CameraX, bound to the activity, frames turned upright and scaled to the video
 * format. The camera is a device: where the run supplies the frames (no camera, e.g. under
 * Robolectric), they come from [suppliedFrames], one per frame interval on the main looper. */
package ai.dordevik.anurasdk.camera

import ai.dordevik.anurasdk.core.VideoFormat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraSource(
    private val context: Context,
    private val format: VideoFormat,
    private val onFrame: (Bitmap, Long) -> Unit,
    private val onError: (Throwable) -> Unit
) {
    /** Frames a run supplies instead of the camera device; null: the device camera. */
    fun interface FrameSupplier {
        /** The frame at this time (ns, SystemClock.elapsedRealtimeNanos), or null for none. */
        fun frameAt(timestampNs: Long): Bitmap?
    }

    private val main = Handler(Looper.getMainLooper())
    private var running = false
    private var provider: ProcessCameraProvider? = null
    private var analysis: ImageAnalysis? = null
    private var executor: ExecutorService? = null

    private val supplied = object : Runnable {
        override fun run() {
            if (!running) return
            val supplier = suppliedFrames ?: return
            val ts = SystemClock.elapsedRealtimeNanos()
            supplier.frameAt(ts)?.let { onFrame(it, ts) }
            main.postDelayed(this, 1000L / format.fps.coerceAtLeast(1))
        }
    }

    fun start() {
        if (running) return
        running = true
        if (suppliedFrames != null) {
            main.post(supplied)
            return
        }
        val owner = context as? LifecycleOwner
        if (owner == null) {
            onError(IllegalStateException("camera needs a lifecycle owner"))
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            if (!running) return@addListener
            try {
                val p = future.get()
                val exec = Executors.newSingleThreadExecutor()
                val a = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                    .build()
                a.setAnalyzer(exec) { image ->
                    try {
                        val ts = image.imageInfo.timestamp
                        val raw = image.toBitmap()
                        val m = Matrix()
                        m.postRotate(image.imageInfo.rotationDegrees.toFloat())
                        // Front camera: mirrored, as the user sees himself.
                        m.postScale(-1f, 1f)
                        val upright = Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, m, true)
                        onFrame(Bitmap.createScaledBitmap(upright, format.width, format.height, true), ts)
                    } finally {
                        image.close()
                    }
                }
                p.unbindAll()
                p.bindToLifecycle(owner, CameraSelector.DEFAULT_FRONT_CAMERA, a)
                provider = p
                analysis = a
                executor = exec
            } catch (e: Exception) {
                running = false
                onError(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun stop() {
        running = false
        main.removeCallbacks(supplied)
        val a = analysis
        if (a != null) {
            a.clearAnalyzer()
            provider?.unbind(a)
        }
        analysis = null
        provider = null
        executor?.shutdown()
        executor = null
    }

    companion object {
        @JvmStatic
        @Volatile
        var suppliedFrames: FrameSupplier? = null
    }
}
