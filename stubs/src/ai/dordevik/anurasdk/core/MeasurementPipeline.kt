/* Stand-in for the heart-rate SDK's MeasurementPipeline (ai.dordevik.anurasdk, not served): called
 * members only. Takes the frames of the camera (see CameraSource), finds the face (the face
 * tracker), checks the measuring conditions the DfxPipeConfiguration switches on, and while
 * measuring hands the mean skin colour of forehead and cheeks to the app's RppgProcessor; the
 * results of each chunk (heart rate, breathing rate, RR variability, SNR) are what that processor
 * computes from the frames. The measurement runs in TOTAL_NUMBER_CHUNKS chunks over the given
 * duration; losing the face for half a second cancels it (state back to Idle). */
package ai.dordevik.anurasdk.core

import ai.dordevik.anurasdk.camera.CameraSource
import ai.dordevik.anurasdk.config.Configuration
import ai.dordevik.anurasdk.config.DfxPipeConfiguration
import ai.dordevik.anurasdk.config.RenderingVideoSinkConfig
import ai.dordevik.anurasdk.core.entity.MeasurementQuestionnaire
import ai.dordevik.anurasdk.core.result.MeasurementResults
import ai.dordevik.anurasdk.core.states.MeasurementState
import ai.dordevik.anurasdk.error.AnuraError
import ai.dordevik.anurasdk.face.MediaPipeFaceTracker
import ai.dordevik.anurasdk.render.Render
import ai.dordevik.anurasdk.utils.DCResult
import ai.dordevik.dfx.ChunkPayload
import ai.dordevik.dfx.ConstraintResult.ConstraintReason
import ai.dordevik.dfx.ConstraintResult.ConstraintStatus
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.RppgProcessor
import java.util.UUID
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.sin

class MeasurementPipeline private constructor(
    private val core: Core,
    durationSec: Int,
    private val videoFormat: VideoFormat,
    /** The study the server gave; the stand-in measures the same indices for every study. */
    private val studyConfig: ByteArray,
    private val render: Render,
    configurations: Map<String?, Configuration<*, *>>,
    private val faceTracker: MediaPipeFaceTracker,
    @Volatile private var listener: MeasurementPipelineListener?
) {
    private val main = Handler(Looper.getMainLooper())
    private val pipeConfig = configurations[DfxPipeConfiguration.ID] as? DfxPipeConfiguration
    private val sinkConfig = configurations[RenderingVideoSinkConfig.ID] as? RenderingVideoSinkConfig
    private val numChunks = (pipeConfig?.getRuntimeParameterInt(DfxPipeConfiguration.RuntimeKey.TOTAL_NUMBER_CHUNKS, 6) ?: 6)
        .coerceAtLeast(1)
    private val durationNs = durationSec.coerceAtLeast(1) * 1_000_000_000L
    private val chunkNs = durationNs / numChunks
    private val updateHistogram =
        sinkConfig?.getRuntimeParameterBoolean(RenderingVideoSinkConfig.RuntimeKey.UPDATE_HISTOGRAM, false) ?: false

    private val stateLiveData = MutableLiveData(MeasurementState.Off)
    @Volatile
    private var state = MeasurementState.Off
    private var closed = false
    private var camera: CameraSource? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    // The running measurement.
    private var processor = RppgProcessor()
    private var measurementId: String? = null
    private var startNs = -1L
    private var chunkOrder = 0
    private val chunkSamples = ArrayList<Float>()
    private var goodFrames = 0
    private var badFrames = 0
    private var lastFace: RectF? = null
    private var lastReportNs = Long.MIN_VALUE
    private var lastReported: Set<ConstraintReason> = emptySet()
    private var lastLightNs = Long.MIN_VALUE
    private var lightIndex = 0
    private var frameTimes = ArrayDeque<Long>()

    fun setListener(listener: MeasurementPipelineListener?) {
        this.listener = listener
        deliver { it.onMeasurementStateLiveData(stateLiveData) }
    }

    /** Opens the camera and starts checking the face; the state goes to Idle. */
    fun prepare(useCamera: Boolean): AnuraError.Core {
        synchronized(this) {
            if (closed || core.context == null) return AnuraError.Core.CLOSED
            if (state != MeasurementState.Off) return AnuraError.Core.OK
            setState(MeasurementState.Idle)
        }
        val context = core.context ?: return AnuraError.Core.CLOSED
        registerNetwork(context)
        if (useCamera) {
            main.post {
                if (state == MeasurementState.Off || closed) return@post
                val source = CameraSource(context, videoFormat, ::onFrame) { e ->
                    deliver { it.onMeasurementError(AnuraError.Core.CAMERA_UNAVAILABLE) }
                    e.message
                }
                camera = source
                source.start()
            }
        }
        return AnuraError.Core.OK
    }

    fun unprepare() {
        main.post {
            camera?.stop()
            camera = null
        }
        unregisterNetwork()
        synchronized(this) {
            clearMeasurement()
            setState(MeasurementState.Off)
        }
    }

    /** Starts measuring; only while a face is in place (ReadyToMeasure). */
    fun startMeasurement(questionnaire: MeasurementQuestionnaire, extra: String?, token: String?): AnuraError.Core {
        val id: String
        synchronized(this) {
            if (closed) return AnuraError.Core.CLOSED
            if (state == MeasurementState.Off) return AnuraError.Core.NOT_PREPARED
            if (state != MeasurementState.ReadyToMeasure) return AnuraError.Core.NOT_READY
            clearMeasurement()
            id = "m" + UUID.nameUUIDFromBytes(
                ((token ?: "") + (extra ?: "") + studyConfig.size + System.nanoTime()).toByteArray()
            ).toString().replace("-", "")
            measurementId = id
            setState(MeasurementState.Measuring)
        }
        deliver { it.onMeasurementCreated(id) }
        return AnuraError.Core.OK
    }

    /**
     * Gives up when, from the third chunk on, the pulse does not stand out of the noise (SNR in
     * dB below -3, or none).
     */
    fun shouldCancelMeasurement(snr: Double, chunkOrder: Int): Boolean =
        chunkOrder >= 2 && (snr.isNaN() || snr < MIN_SNR_DB)

    fun close() {
        unprepare()
        synchronized(this) { closed = true }
        listener = null
    }

    private fun onFrame(frame: Bitmap, timestampNs: Long) {
        synchronized(this) {
            if (closed || state == MeasurementState.Off) return
            render.renderFrame(frame)
            frameTimes.addLast(timestampNs)
            while (frameTimes.size > 2 && timestampNs - frameTimes.first() > 1_000_000_000L) frameTimes.removeFirst()

            val face = faceTracker.track(frame)
            val region = faceTracker.trackingRegion(frame.width, frame.height)
            val rois = face?.let { roisOf(it.box) }
            val colour = rois?.let { meanColour(frame, it) }
            val luma = colour?.let { 0.299f * it[0] + 0.587f * it[1] + 0.114f * it[2] } ?: meanLuma(frame)
            val broken = constraints(face?.box, region.width().toFloat(), RectF(region), luma)
            lastFace = face?.box

            when (state) {
                MeasurementState.Idle, MeasurementState.ReadyToMeasure -> {
                    if (broken.isEmpty()) {
                        goodFrames++
                        if (state == MeasurementState.Idle && goodFrames >= READY_FRAMES) setState(MeasurementState.ReadyToMeasure)
                    } else {
                        goodFrames = 0
                        if (state == MeasurementState.ReadyToMeasure) setState(MeasurementState.Idle)
                        report(broken, ConstraintStatus.Warn, timestampNs)
                    }
                }
                MeasurementState.Measuring -> measure(frame, timestampNs, face, rois, colour, broken)
                else -> {}
            }
        }
    }

    private fun measure(
        frame: Bitmap, ts: Long, face: MediaPipeFaceTracker.Face?, rois: List<RectF>?, colour: FloatArray?,
        broken: Set<ConstraintReason>
    ) {
        if (broken.any { it in HARD }) {
            badFrames++
            report(broken, ConstraintStatus.Error, ts)
            if (badFrames >= (fps() / 2).coerceAtLeast(3.0)) {
                // Face lost: the measurement is dropped and the screen starts over.
                clearMeasurement()
                goodFrames = 0
                setState(MeasurementState.Idle)
            }
            return
        }
        badFrames = 0
        if (broken.isNotEmpty()) report(broken, ConstraintStatus.Warn, ts)
        if (face == null || rois == null || colour == null) return
        if (startNs < 0) startNs = ts
        processor.addSample(colour[0], colour[1], ts, colour[2])
        chunkSamples.add(colour[0]); chunkSamples.add(colour[1]); chunkSamples.add(colour[2])
        val elapsed = ts - startNs
        val percent = (elapsed.toDouble() / durationNs * 100.0).coerceIn(0.0, 100.0).toFloat()
        deliver { it.onMeasurementProgress(percent, rois.size.toFloat()) }
        if (lastLightNs == Long.MIN_VALUE || ts - lastLightNs >= 1_000_000_000L) {
            lastLightNs = ts
            val luma = 0.299f * colour[0] + 0.587f * colour[1] + 0.114f * colour[2]
            val level = when {
                luma < DARK -> 0
                luma > BRIGHT -> 2
                else -> 1
            }
            val dc = DCResult(colour[0], colour[1], colour[2])
            val index = lightIndex++
            deliver { it.onMeasurementLightParam(dc, index, 0, ts, level, luma) }
            if (updateHistogram) {
                val centers = FloatArray(rois.size * 2)
                rois.forEachIndexed { i, r ->
                    centers[2 * i] = r.centerX() / frame.width
                    centers[2 * i + 1] = r.centerY() / frame.height
                }
                val hist = histograms(frame, rois)
                deliver { it.onHistogramReceived(centers, hist) }
            }
        }
        if (elapsed >= (chunkOrder + 1) * chunkNs) {
            val id = measurementId ?: return
            val payload = ChunkPayload(id, chunkOrder, ts - chunkNs, ts, chunkSamples.toFloatArray())
            chunkSamples.clear()
            val results = results(id, chunkOrder)
            if (chunkOrder >= numChunks - 1) {
                setState(MeasurementState.Analyzing)
                deliver { it.onMeasurementDone(payload, results) }
                setState(MeasurementState.Completed)
                measurementId = null
            } else {
                deliver { it.onMeasurementPartialResult(payload, results) }
                chunkOrder++
            }
        }
    }

    private fun results(id: String, order: Int): MeasurementResults {
        val r = processor.computeResult()
        val values = LinkedHashMap<String, Double>()
        var snr = Double.NaN
        if (r != null) {
            r.heartRate?.let { values["HR_BPM"] = it }
            r.breathingRate?.let { values["BR_BPM"] = it }
            r.stressLevel?.let { values["HRV_SDNN"] = it }
            val hr = r.heartRate
            if (hr != null) snr = snrDb(r.filteredSignalData, fps(), hr / 60.0)
            if (!snr.isNaN()) values["SNR"] = snr
        }
        return MeasurementResults(id, order, snr, values)
    }

    /** Pulse power (within 0.1 Hz of the heart rate and its first harmonic) over the rest of 0.7..4 Hz, in dB. */
    private fun snrDb(signal: FloatArray, sampleRate: Double, f0: Double): Double {
        if (signal.size < 8 || sampleRate <= 0) return Double.NaN
        var sig = 0.0
        var noise = 0.0
        var f = 0.7
        while (f <= 4.0) {
            var re = 0.0
            var im = 0.0
            for (i in signal.indices) {
                val a = 2 * PI * f * i / sampleRate
                re += signal[i] * cos(a)
                im -= signal[i] * sin(a)
            }
            val p = re * re + im * im
            if (abs(f - f0) <= 0.1 || abs(f - 2 * f0) <= 0.1) sig += p else noise += p
            f += 0.05
        }
        if (sig <= 0.0) return Double.NaN
        return 10 * log10(sig / noise.coerceAtLeast(1e-12))
    }

    private fun fps(): Double {
        if (frameTimes.size < 2) return videoFormat.fps.toDouble()
        val span = frameTimes.last() - frameTimes.first()
        return if (span <= 0) videoFormat.fps.toDouble() else (frameTimes.size - 1) * 1e9 / span
    }

    private fun constraints(face: RectF?, regionWidth: Float, region: RectF, luma: Float): Set<ConstraintReason> {
        val out = LinkedHashSet<ConstraintReason>()
        if (luma < DARK) out.add(ConstraintReason.IMAGE_DARK)
        if (luma > BRIGHT) out.add(ConstraintReason.IMAGE_BRIGHT)
        if (face == null) {
            out.add(ConstraintReason.FACE_NONE)
            return out
        }
        val share = face.width() / regionWidth
        if (check(DfxPipeConfiguration.RuntimeKey.CHECK_FACE_DISTANCE) && share < MIN_FACE_SHARE) out.add(ConstraintReason.FACE_FAR)
        if (check(DfxPipeConfiguration.RuntimeKey.CHECK_MAX_FACE_DISTANCE) && share > MAX_FACE_SHARE) out.add(ConstraintReason.FACE_NEAR)
        if (check(DfxPipeConfiguration.RuntimeKey.CHECK_FACE_CENTERED)) {
            val dx = abs(face.centerX() - region.centerX()) / region.width()
            val dy = abs(face.centerY() - region.centerY()) / region.height()
            if (dx > MAX_OFF_CENTRE || dy > MAX_OFF_CENTRE) out.add(ConstraintReason.FACE_OFFTARGET)
        }
        val last = lastFace
        if (check(DfxPipeConfiguration.RuntimeKey.CHECK_FACE_MOVEMENT) && last != null) {
            val moved = maxOf(abs(face.centerX() - last.centerX()), abs(face.centerY() - last.centerY()))
            if (moved > face.width() * MAX_MOVE_SHARE) out.add(ConstraintReason.FACE_MOVEMENT)
        }
        return out
    }

    private fun check(key: DfxPipeConfiguration.RuntimeKey) = pipeConfig?.getRuntimeParameterBoolean(key, false) ?: false

    /** Reports broken conditions when they change, else at most once a second. */
    private fun report(broken: Set<ConstraintReason>, status: ConstraintStatus, ts: Long) {
        if (broken == lastReported && lastReportNs != Long.MIN_VALUE && ts - lastReportNs < 1_000_000_000L) return
        lastReported = broken
        lastReportNs = ts
        val map = LinkedHashMap<String, Any>()
        for (r in broken) map[r.key] = status.name
        deliver { it.onMeasurementConstraint(true, status, map) }
    }

    /** Forehead, left and right cheek, as shares of the face box. */
    private fun roisOf(box: RectF): List<RectF> {
        fun part(l: Float, t: Float, r: Float, b: Float) =
            RectF(box.left + l * box.width(), box.top + t * box.height(), box.left + r * box.width(), box.top + b * box.height())
        return listOf(part(0.30f, 0.10f, 0.70f, 0.25f), part(0.15f, 0.50f, 0.38f, 0.68f), part(0.62f, 0.50f, 0.85f, 0.68f))
    }

    private fun meanColour(frame: Bitmap, rois: List<RectF>): FloatArray? {
        var r = 0L
        var g = 0L
        var b = 0L
        var n = 0
        for (roi in rois) {
            val left = roi.left.toInt().coerceIn(0, frame.width - 1)
            val right = roi.right.toInt().coerceIn(left + 1, frame.width)
            val top = roi.top.toInt().coerceIn(0, frame.height - 1)
            val bottom = roi.bottom.toInt().coerceIn(top + 1, frame.height)
            val w = right - left
            val row = IntArray(w)
            var y = top
            while (y < bottom) {
                frame.getPixels(row, 0, w, left, y, w, 1)
                var x = 0
                while (x < w) {
                    val c = row[x]
                    r += (c shr 16) and 0xff
                    g += (c shr 8) and 0xff
                    b += c and 0xff
                    n++
                    x += 2
                }
                y += 2
            }
        }
        if (n == 0) return null
        return floatArrayOf(r.toFloat() / n, g.toFloat() / n, b.toFloat() / n)
    }

    private fun meanLuma(frame: Bitmap): Float {
        val step = (minOf(frame.width, frame.height) / 40).coerceAtLeast(1)
        var sum = 0.0
        var n = 0
        var y = 0
        while (y < frame.height) {
            var x = 0
            while (x < frame.width) {
                val c = frame.getPixel(x, y)
                sum += 0.299 * ((c shr 16) and 0xff) + 0.587 * ((c shr 8) and 0xff) + 0.114 * (c and 0xff)
                n++
                x += step
            }
            y += step
        }
        return if (n == 0) 0f else (sum / n).toFloat()
    }

    /** A 16-bin histogram of the green channel per region, each normalised to 1. */
    private fun histograms(frame: Bitmap, rois: List<RectF>): FloatArray {
        val out = FloatArray(rois.size * HIST_BINS)
        rois.forEachIndexed { i, roi ->
            var total = 0
            var y = roi.top.toInt().coerceIn(0, frame.height - 1)
            while (y < roi.bottom.toInt().coerceAtMost(frame.height)) {
                var x = roi.left.toInt().coerceIn(0, frame.width - 1)
                while (x < roi.right.toInt().coerceAtMost(frame.width)) {
                    val g = (frame.getPixel(x, y) shr 8) and 0xff
                    out[i * HIST_BINS + g * HIST_BINS / 256]++
                    total++
                    x += 4
                }
                y += 4
            }
            if (total > 0) for (k in 0 until HIST_BINS) out[i * HIST_BINS + k] /= total.toFloat()
        }
        return out
    }

    private fun clearMeasurement() {
        processor = RppgProcessor()
        measurementId = null
        startNs = -1L
        chunkOrder = 0
        chunkSamples.clear()
        badFrames = 0
        lastLightNs = Long.MIN_VALUE
    }

    private fun setState(s: MeasurementState) {
        state = s
        if (Looper.myLooper() == Looper.getMainLooper()) stateLiveData.value = s
        else main.post { stateLiveData.value = s }
    }

    private fun deliver(call: (MeasurementPipelineListener) -> Unit) {
        val run = Runnable { listener?.let(call) }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
    }

    private fun registerNetwork(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return
        @Suppress("DEPRECATION")
        val connected = cm.activeNetworkInfo?.isConnected == true
        if (!connected) deliver { it.onNetworkChange(false) }
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = deliver { it.onNetworkChange(true) }
            override fun onLost(network: Network) = deliver { it.onNetworkChange(false) }
        }
        try {
            cm.registerDefaultNetworkCallback(cb)
            networkCallback = cb
        } catch (e: RuntimeException) {
            e.message
        }
    }

    private fun unregisterNetwork() {
        val cb = networkCallback ?: return
        networkCallback = null
        try {
            core.context?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(cb)
        } catch (e: RuntimeException) {
            e.message
        }
    }

    companion object {
        private const val READY_FRAMES = 10
        private const val MIN_SNR_DB = -3.0
        private const val MIN_FACE_SHARE = 0.3f
        private const val MAX_FACE_SHARE = 0.95f
        private const val MAX_OFF_CENTRE = 0.2f
        private const val MAX_MOVE_SHARE = 0.15f
        private const val DARK = 50f
        private const val BRIGHT = 235f
        private const val HIST_BINS = 16
        private val HARD = setOf(
            ConstraintReason.FACE_NONE, ConstraintReason.FACE_FAR, ConstraintReason.FACE_NEAR, ConstraintReason.FACE_OFFTARGET
        )

        @JvmStatic
        fun createMeasurementPipeline(
            core: Core,
            durationSec: Int,
            videoFormat: VideoFormat,
            studyConfig: ByteArray,
            render: Render,
            configurations: Map<String?, Configuration<*, *>>,
            faceTracker: MediaPipeFaceTracker,
            listener: MeasurementPipelineListener?
        ): MeasurementPipeline = MeasurementPipeline(
            core, durationSec, videoFormat, studyConfig, render, configurations, faceTracker, listener
        )
    }
}
