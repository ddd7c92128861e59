/*
 * Turns each CameraX frame into a bitmap, sends some frames to MediaPipe FaceMesh, and reports
 * both a face tracking state and a quality-weighted RGB sample for the frame. FaceMesh results
 * arrive through onFaceMeshResult, which builds a face box and forehead and cheek ROIs and stores
 * them in one atomic StateSnapshot. analyze always reads the latest stored snapshot, which comes
 * from an earlier frame, so ROIs and landmarks lag the current bitmap by at least one frame. From
 * that snapshot it judges alignment, distance, shaking and head orientation with frame-count
 * hysteresis, publishing state only when it changes. Pixels are averaged only once the face is
 * locked. startMesh must run before analyze does any work, and close releases the mesh.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.TransformExperimental
import androidx.camera.view.transform.CoordinateTransform
import androidx.camera.view.transform.ImageProxyTransformFactory
import androidx.camera.view.transform.OutputTransform
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmark
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshOptions
import com.google.mediapipe.solutions.facemesh.FaceMeshResult
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FaceTrackingState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FaceTrackingState.DistanceStatus
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.NormalizedBounds
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * onResult gets a new FaceTrackingState only when it differs from the last one published.
 * onRgbExtracted gets mean red, green and blue on the 0 to 255 channel scale, together with the
 * frame's imageInfo timestamp in nanoseconds.
 */
@OptIn(TransformExperimental::class)
class FaceTrackingAnalyzer(
    private val targetBounds: NormalizedBounds,
    private val onResult: (FaceTrackingState) -> Unit,
    // 最后一个参数是纳秒时间戳
    private val onRgbExtracted: (Float, Float, Float, Long) -> Unit
) : ImageAnalysis.Analyzer, java.lang.AutoCloseable {

    /**
     * Stays null until startMesh succeeds, and is always assigned or cleared under LOCK; while it
     * is null, analyze releases each frame unprocessed.
     */
    private var faceMesh: FaceMesh? = null

    /**
     * Set by close before LOCK is taken, so a startMesh running at the same time sees it inside
     * its locked sections and drops the mesh it just created.
     */
    @Volatile
    private var closed: Boolean = false

    /**
     * Receives every decoded bitmap before any face processing; the same bitmap is then passed to
     * FaceMesh and pixel sampling.
     */
    @Volatile
    var onFrame: ((Bitmap) -> Unit)? = null
    /**
     * Only analyze changes it; together with analyzeInterval it decides which frames go to
     * FaceMesh.
     */
    private var frameCounter: Int = 0

    /**
     * Pixel size of the latest bitmap, read by onFaceMeshResult to scale normalized landmarks;
     * while it is zero, FaceMesh results are ignored.
     */
    @Volatile
    private var frameWidth: Int = 0

    @Volatile
    private var frameHeight: Int = 0


    /**
     * Target region in view coordinates, supplied from outside; when it and mapped view points are
     * available, alignment is tested against it, otherwise against targetBounds.
     */
    @Volatile
    var trackedRect: RectF? = null
    /**
     * Lock hysteresis: one frame inside the target ellipse locks the face, and three consecutive
     * frames outside unlock it.
     */
    private var faceLocked: Boolean = false
    private var stableFrames: Int = 0
    private var lostFrames: Int = 0

    /**
     * Starts out aligned; it flips to false after three consecutive misaligned frames and back to
     * true after two aligned ones.
     */
    private var alignedState: Boolean = true
    private var alignedFrames: Int = 0
    private var misalignedFrames: Int = 0

    // 目标框面积（归一化坐标，Y 方向固定为 0f - 1f）
    private val targetArea: Float = run {
        // Only the horizontal extent of targetBounds counts, and the height is taken as the full 0
        // to 1 range; for example, left 0.1 and right 0.9 give an area of 0.8.
        val w = (targetBounds.right - targetBounds.left).coerceAtLeast(0f)
        val h = (1f - 0f).coerceAtLeast(0f)
        w * h
    }


    @Volatile
    var outputTransform: OutputTransform? = null

    /**
     * The rect is in bitmap pixel coordinates, with right and bottom exclusive as in Rect.
     */
    data class FaceRoi(val type: RoiType, val rect: Rect)

    /**
     * Immutable bundle swapped whole through snapshotRef, so analyze never sees ROIs and landmarks
     * that come from different FaceMesh results.
     */
    data class StateSnapshot(
        val cachedRois: List<FaceRoi>,
        val landmarks: List<NormalizedLandmark>?,
        val normalizedRect: RectF?,
        val faceRect: Rect?,
        val faceDetected: Boolean,
        val multipleFacesDetected: Boolean
    ) {
        companion object {
            fun empty(): StateSnapshot =
                StateSnapshot(
                    cachedRois = emptyList(),
                    landmarks = null,
                    normalizedRect = null,
                    faceRect = null,
                    faceDetected = false,
                    multipleFacesDetected = false
                )
        }
    }

    /**
     * Means are on the 0 to 255 channel scale; clippedRatio and darkRatio are fractions of
     * pixelCount between 0 and 1.
     */
    data class RoiSampleStats(
        val meanR: Float,
        val meanG: Float,
        val meanB: Float,
        val meanLuma: Float,
        val lumaStdDev: Float,
        val clippedRatio: Float,
        val darkRatio: Float,
        val pixelCount: Int
    )

    data class WeightedRgbSample(
        val r: Float,
        val g: Float,
        val b: Float
    )

    /**
     * Written by the FaceMesh result listener and by resetAll, and read once per frame by analyze.
     */
    private val snapshotRef = AtomicReference(StateSnapshot.empty())

    enum class RoiType { FOREHEAD, LEFT_CHEEK, RIGHT_CHEEK }

    /**
     * Baseline for publishState's equality check; it begins as the empty state, so an empty state
     * is never published first.
     */
    private var lastState: FaceTrackingState = FaceTrackingState.empty()

    // Guards the tracking counters, lastState and the shake window across threads.
    private val stateLock = Any()

    /**
     * Takes the crop rect into account but not rotation, because computeState rotates the face
     * corners itself before mapping them.
     */
    private val transformFactory = ImageProxyTransformFactory().apply {
        isUsingCropRect = true
        isUsingRotationDegrees = false
    }


    /**
     * Sends every third frame to FaceMesh; frames without any valid ROI are sent as well.
     */
    private val analyzeInterval: Int = 3

    /**
     * Holds the recent face centres that computeState uses to detect shaking; the reset methods
     * clear it.
     */
    private val shakeMonitor = ShakeMonitor()


    // 状态发生变化时才向外回调
    private fun publishState(newState: FaceTrackingState) {
        // Uses ==, so onResult fires only when the new state is not equal to the previous one.
        if (newState == lastState) return
        lastState = newState
        onResult(newState)
    }

    /**
     * Keeps a sliding window of timestamped normalized face centres; shaking means their average
     * path speed over the window exceeds the threshold.
     */
    class ShakeMonitor {
        val windowMillis = 500L          // 观察 500ms 内的轨迹
        val threshold = 0.65f            // 归一化单位 / 秒
        val samples = ArrayDeque<Sample>()

        data class Sample(val timestamp: Long, val x: Float, val y: Float)
    }


    // FaceMesh 的结果回调，结果存入快照 StateSnapshot，供 analyze 使用
    private fun onFaceMeshResult(result: FaceMeshResult) {
        val multiFaces = result.multiFaceLandmarks()

        // No face: clears the snapshot and resets all counters, so the lock and alignment
        // hysteresis start over.
        if (multiFaces.isEmpty()) {
            snapshotRef.set(StateSnapshot.empty())
            synchronized(stateLock) { publishState(resetTrackingState()) }
            return
        }

        val landmark0 = multiFaces[0]
        val landmarks = landmark0.landmarkList
        // Landmark index 338 is needed to size the ROIs, so a shorter list counts the same as
        // having no face.
        if (landmarks.size <= 338) {
            snapshotRef.set(StateSnapshot.empty())
            synchronized(stateLock) { publishState(resetTrackingState()) }
            return
        }


        val width = frameWidth
        val height = frameHeight
        // If no frame has been measured yet, it returns without storing anything, so the previous
        // snapshot stays in place.
        if (width <= 0 || height <= 0) return


        // Bounding box of all landmarks in normalized coordinates; a box with zero width or height
        // becomes null.
        val faceRectNormalized = if (landmarks.isNotEmpty()) {
            var minX = 1f
            var maxX = 0f
            var minY = 1f
            var maxY = 0f

            // 求所有关键点的包围盒
            for (lm in landmarks) {
                val x = lm.x
                val y = lm.y
                val xx = x
                val yy = y
                if (xx < minX) minX = xx
                if (xx > maxX) maxX = xx
                if (yy < minY) minY = yy
                if (yy > maxY) maxY = yy
            }
            if (maxX <= minX || maxY <= minY) null else RectF(minX, minY, maxX, maxY)
        } else {
            null
        }

        val faceRect = faceRectNormalized?.let {
            // Scales to pixels and clamps to the last valid index; for example, right = 1.0 on a
            // 640-wide frame gives 640, clamped to 639.
            val left = (it.left * width).toInt().coerceIn(0, width - 1)
            val top = (it.top * height).toInt().coerceIn(0, height - 1)
            val right = (it.right * width).toInt().coerceIn(0, width - 1)
            val bottom = (it.bottom * height).toInt().coerceIn(0, height - 1)
            Rect(left, top, right, bottom)
        }


        // ROI 计算: 额头 + 双腮
        // 结合 landmark 距离做自适应，远/近距离都尽量保持 ROI 尺度一致
        val rois: List<FaceRoi> = if (landmarks.size <= 338) {
            emptyList()   // 点不够，不提取 ROI
        } else {
            buildList {
                // The horizontal pixel distance between landmarks 338 and 109, and the vertical
                // distance between 10 and 152, scale the ROI sizes, so the boxes grow and shrink
                // with the face. For example, eyeSpanX = 200 and faceHeight = 300 give a 48×48
                // forehead box and 36×54 cheek boxes.
                val eyeSpanX = abs(
                    (landmarks[338].x - landmarks[109].x) * width
                )

                val faceHeight = abs(
                    (landmarks[152].y - landmarks[10].y) * height
                )

                // The forehead box is centred on landmark 10; makeClampedRect returns null when
                // the frame is too small.
                val foreheadRect = if (landmarks.size <= 152) null else makeClampedRect(
                    width = width,
                    height = height,
                    centerX = landmarks[10].x * width,
                    centerY = landmarks[10].y * height,
                    boxWidth = eyeSpanX * 0.24f,
                    boxHeight = faceHeight * 0.16f
                )
                if (foreheadRect != null) {
                    add(FaceRoi(RoiType.FOREHEAD, foreheadRect))
                }

                // Both cheek boxes share landmark 1 as cornerD; either one can drop out
                // independently through listOfNotNull.
                if (landmarks.size > 291) {
                    val leftRoi = buildRoi(
                        type = RoiType.LEFT_CHEEK,
                        cornerA = landmarks[109],
                        cornerB = landmarks[33],
                        cornerC = landmarks[61],
                        cornerD = landmarks[1],
                        boxWidth = eyeSpanX * 0.18f,
                        boxHeight = faceHeight * 0.18f,
                        width = width,
                        height = height
                    )
                    val rightRoi = buildRoi(
                        type = RoiType.RIGHT_CHEEK,
                        cornerA = landmarks[338],
                        cornerB = landmarks[263],
                        cornerC = landmarks[291],
                        cornerD = landmarks[1],
                        boxWidth = eyeSpanX * 0.18f,
                        boxHeight = faceHeight * 0.18f,
                        width = width,
                        height = height
                    )
                    addAll(listOfNotNull(leftRoi, rightRoi))
                }
            }
        }


        // Copies every Rect and RectF, so the stored snapshot shares no mutable objects with the
        // locals of this call.
        snapshotRef.set(
            StateSnapshot(
                cachedRois = rois.map { FaceRoi(it.type, Rect(it.rect)) },
                landmarks = landmarks,
                normalizedRect = faceRectNormalized?.let { RectF(it) },
                faceRect = faceRect?.let { Rect(it) },
                faceDetected = true,
                multipleFacesDetected = multiFaces.size > 1
            )
        )
    }


    // 初始化 FaceMesh
    fun startMesh(context: Context) {
        // This early return only saves work; the checks that count happen under LOCK below.
        if (closed) return
        try {
            // 1. 配置参数
            val options = FaceMeshOptions.builder()
                .setStaticImageMode(false)
                .setMaxNumFaces(1)
                .setRefineLandmarks(false)
                .setMinDetectionConfidence(0.5f)
                .setMinTrackingConfidence(0.5f)
                .build()

            // 2. 创建对象（在锁内检查 closed，避免 close() 之后还创建新实例）
            // Checking closed and creating the mesh under the same LOCK that close uses means a
            // close that has already finished prevents creation.
            val newMesh = synchronized(LOCK) {
                if (closed) return
                FaceMesh(context, options)
            }

            // 3. 设置监听
            newMesh.setResultListener { res ->
                onFaceMeshResult(res)
            }
            // Errors reported by FaceMesh are discarded, so a failing mesh simply stops producing
            // results and the snapshot keeps its last value.
            newMesh.setErrorListener { _, _ ->
            }

            // 4. 保存实例；若期间已经 close()，则直接释放
            synchronized(LOCK) {
                if (closed) {
                    newMesh.close()
                    return
                }
                faceMesh = newMesh
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    // --- 主分析循环 (Pass-Through + ROI Extraction) ---
    override fun analyze(imageProxy: ImageProxy) {

        // Every path must close the ImageProxy; with CameraX ImageAnalysis, an unclosed image
        // holds back later frames.
        val localMesh = faceMesh ?: run {
            imageProxy.close()
            return
        }

        // A null bitmap from a failed conversion also closes the frame and ends this call.
        val bitmap = try {
            imageProxy.toBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: run {
            imageProxy.close()
            return
        }

        onFrame?.invoke(bitmap)
        try {
            frameCounter++

            val frameTimestampNs = imageProxy.imageInfo.timestamp

            frameWidth = bitmap.width
            frameHeight = bitmap.height

            // ===== 1. 快照 =====
            val currentSnapshot = snapshotRef.get()

            // --- 1. 复制出一份 ROI 列表，防止 MediaPipe 线程在我们读的时候改它 ---
            val cachedRois = currentSnapshot.cachedRois
            // Copies the Rects again, so the checks and sampling below work on objects that belong
            // only to this call.
            val roisCopy: List<FaceRoi> = cachedRois.map { FaceRoi(it.type, Rect(it.rect)) }

            // --- 2. 边界检查 ---
            val safeRois = roisCopy.mapNotNull { roi ->
                val r = roi.rect

                val w = bitmap.width
                val h = bitmap.height

                // ROI 超出 bitmap 范围或没有像素，则直接丢弃
                val valid = r.left >= 0 && r.top >= 0 &&
                        r.right <= w && r.bottom <= h &&
                        r.width() > 0 && r.height() > 0

                if (valid) roi else null
            }

            // ===== 3. MediaPipe FaceMesh =====
            if (frameCounter % analyzeInterval == 0 || safeRois.isEmpty()) {
                val meshTimestampMs =  TimeUnit.NANOSECONDS.toMillis(imageProxy.imageInfo.timestamp)
                synchronized(LOCK) {
                    if (!closed) localMesh.send(bitmap, meshTimestampMs)
                }

            }


            // ===== 4. 人脸状态 =====
            val faceRectF = currentSnapshot.normalizedRect
            val faceRect = currentSnapshot.faceRect
            val landmarks = currentSnapshot.landmarks
            var analyzedState: FaceTrackingState? = null

            // A snapshot that reports a face but lacks a rect or landmarks publishes nothing, so
            // the previous state stays.
            synchronized(stateLock) {
            if (currentSnapshot.faceDetected && faceRectF != null && faceRect != null && landmarks != null) {
                val state = computeState(
                    normalizedRect = faceRectF,
                    faceRect = faceRect,
                    proxy = imageProxy,
                    frameWidth = bitmap.width,
                    frameHeight = bitmap.height,
                    multipleFacesDetected = currentSnapshot.multipleFacesDetected,
                    landmarks = landmarks
                )
                analyzedState = state
                publishState(state)
            } else if (!currentSnapshot.faceDetected) {
                publishState(resetTrackingState())
            }
            }

            // ===== 5. ROI 像素提取 =====
            // 只有人脸状态就绪时才提取 ROI 的像素
            if (safeRois.isNotEmpty() && analyzedState?.isReady() == true) {
                val rgbSample = sampleWeightedRgb(bitmap, safeRois)

                if (rgbSample != null) {
                    onRgbExtracted(rgbSample.r, rgbSample.g, rgbSample.b, frameTimestampNs)
                }
            }

        } catch (e: Exception) {
            // 不要让分析管线在偶发异常时直接退出
            android.util.Log.w("FaceTrackingAnalyzer", "人脸处理失败", e)
        } finally {
            // Runs on success and on caught exceptions alike, so every frame that gets past bitmap
            // decoding is released here.
            imageProxy.close()
        }

    }

    /**
     * Setting the flag before taking LOCK lets a concurrent startMesh see it in its second locked
     * check.
     */
    override fun close() {
        closed = true
        synchronized(LOCK) {
            faceMesh?.close()
            faceMesh = null
        }
    }

    /**
     * Clears only the hysteresis counters and the shake window; unlike resetAll, it leaves the
     * snapshot and lastState alone and lets the caller publish.
     */
    private fun resetTrackingState(): FaceTrackingState {
        shakeMonitor.samples.clear()
        faceLocked = false
        stableFrames = 0
        lostFrames = 0
        alignedState = true
        alignedFrames = 0
        misalignedFrames = 0
        return FaceTrackingState.empty()
    }

    /**
     * Resets the counters, clears the snapshot and publishes the empty state. Passing true also
     * drops outputTransform, so mappedRect and the view points stay null until a new transform is
     * set.
     */
    fun resetAll(clearTransform: Boolean) {
        shakeMonitor.samples.clear()
        faceLocked = false
        stableFrames = 0
        lostFrames = 0
        alignedState = true
        alignedFrames = 0
        misalignedFrames = 0
        snapshotRef.set(StateSnapshot.empty())
        publishState(FaceTrackingState.empty())
        if (clearTransform) {
            outputTransform = null
        }
    }

    private fun computeState(
        normalizedRect: RectF,
        faceRect: Rect,
        proxy: ImageProxy,
        frameWidth: Int,
        frameHeight: Int,
        multipleFacesDetected: Boolean,
        landmarks: List<NormalizedLandmark>
    ): FaceTrackingState {

        // 1. mappedRect: 把 ImageAnalysis 分析图像里的人脸矩形，映射回预览 View 坐标系。
        val mappedRect = outputTransform?.let { transform ->
            val sourceTransform = transformFactory.getOutputTransform(proxy)
            val viewTransform = transform   // 这里表示 outputTransform

            val imageAnalysisWidth = proxy.width.toFloat().coerceAtLeast(1f)
            val imageAnalysisHeight = proxy.height.toFloat().coerceAtLeast(1f)

            // Folds any angle into 0 to 359; for example, -90 becomes 270, and any value that is
            // not a multiple of 90 falls through unchanged.
            val rotationDegrees =
                ((proxy.imageInfo.rotationDegrees % 360) + 360) % 360

            val pixelPoints = floatArrayOf(
                faceRect.left.toFloat(), faceRect.top.toFloat(),   // 左上
                faceRect.right.toFloat(), faceRect.top.toFloat(),  // 右上
                faceRect.right.toFloat(), faceRect.bottom.toFloat(),  // 右下
                faceRect.left.toFloat(), faceRect.bottom.toFloat()    // 左下
            )

            // Rotates each corner within the proxy's dimensions. For example, with a 640×480 proxy
            // at 90 degrees, the point (100, 50) becomes (50, 540).
            for (i in 0..6 step 2) {
                val x = pixelPoints[i]
                val y = pixelPoints[i + 1]
                val mapped: Pair<Float, Float> =
                    when (rotationDegrees) {
                        0 -> x to y
                        90 -> y to (imageAnalysisWidth - x)
                        180 -> (imageAnalysisWidth - x) to (imageAnalysisHeight - y)
                        270 -> (imageAnalysisHeight - y) to x
                        else -> x to y
                    }
                pixelPoints[i] = mapped.first
                pixelPoints[i + 1] = mapped.second
            }

            var minX = Float.POSITIVE_INFINITY
            var maxX = Float.NEGATIVE_INFINITY
            var minY = Float.POSITIVE_INFINITY
            var maxY = Float.NEGATIVE_INFINITY

            for (i in 0..6 step 2) {
                val px = pixelPoints[i]
                val py = pixelPoints[i + 1]
                if (px < minX) minX = px
                if (px > maxX) maxX = px
                if (py < minY) minY = py
                if (py > maxY) maxY = py
            }

            // The rotated corners are boxed again because rotation swaps which corner is the
            // minimum; the box is then clamped to the proxy's width and height.
            val rectInAnalysisPixels =
                if (
                    minX.isInfinite() || minX.isNaN() ||
                    minY.isInfinite() || minY.isNaN() ||
                    maxX.isInfinite() || maxX.isNaN() ||
                    maxY.isInfinite() || maxY.isNaN()
                ) {
                    null
                } else {
                    val rect = RectF(minX, minY, maxX, maxY)
                    rect.left = rect.left.coerceIn(0f, imageAnalysisWidth)
                    rect.top = rect.top.coerceIn(0f, imageAnalysisHeight)
                    rect.right = rect.right.coerceIn(0f, imageAnalysisWidth)
                    rect.bottom = rect.bottom.coerceIn(0f, imageAnalysisHeight)
                    rect
                }

            // mapRect changes viewRect in place; any exception turns into a null mappedRect.
            rectInAnalysisPixels?.let { analysisRect ->
                val viewRect = RectF(analysisRect)
                runCatching {
                    CoordinateTransform(sourceTransform, viewTransform).mapRect(viewRect)
                    viewRect
                }.getOrNull()
            }

        }

        // 判断点是否在 rect 的内切椭圆内，expand 为容差
        fun isInsideRectEllipse(
            x: Float,
            y: Float,
            rect: RectF,
            expand: Float
        ): Boolean {

            // The radii grow by a factor of 1 + 2 × expand; for example, with expand 0.04, a
            // 200-wide rect has rx = 100 × 1.08 = 108.
            val cx = rect.centerX()
            val cy = rect.centerY()

            val rx = (rect.width() / 2f) * (1f + 2f * expand)
            val ry = (rect.height() / 2f) * (1f + 2f * expand)

            val nx = (x - cx) / rx.coerceAtLeast(1e-6f)
            val ny = (y - cy) / ry.coerceAtLeast(1e-6f)

            return nx * nx + ny * ny <= 1f
        }


        // 2. 把关键点转换到 PreviewView 坐标（额头、鼻尖、下巴、x 较大的嘴角，共 8 个数）
        val viewPoints: List<Float>? =
            if (landmarks.size <= 291) {
                null
            } else {
                // Each landmark is scaled to bitmap pixels and mapped to view coordinates; if any
                // one of them fails to map, the whole list becomes null.
                outputTransform?.let { viewTransform ->
                    val sourceTransform = transformFactory.getOutputTransform(proxy)
                    val mapper = CoordinateTransform(sourceTransform, viewTransform)

                    val forehead = mapLandmark(landmarks[10], frameWidth, frameHeight, mapper)
                    val noseTip = mapLandmark(landmarks[1], frameWidth, frameHeight, mapper)
                    val chin = mapLandmark(landmarks[152], frameWidth, frameHeight, mapper)
                    val mouthLeft = mapLandmark(landmarks[61], frameWidth, frameHeight, mapper)
                    val mouthRight = mapLandmark(landmarks[291], frameWidth, frameHeight, mapper)

                    if (forehead == null || noseTip == null || chin == null || mouthLeft == null || mouthRight == null) {
                        null
                    } else {
                        // Of the two mouth corners, the one with the larger view x is kept, so the
                        // list always holds eight floats: forehead, nose tip, chin and that
                        // corner.
                        val mouthCorner = if (mouthLeft.first > mouthRight.first) mouthLeft else mouthRight
                        listOf(
                            forehead.first, forehead.second,
                            noseTip.first, noseTip.second,
                            chin.first, chin.second,
                            mouthCorner.first, mouthCorner.second
                        )
                    }

                }
            }


        // 额头和下巴都在目标椭圆内才算对准；锁定后使用更宽的容差
        val currentTrackedRect = trackedRect
        var normalizedLandmarks = false
        // Despite the names leftX and rightX, indices 0 and 1 hold the forehead point and indices
        // 4 and 5 the chin point.
        if (currentTrackedRect != null && viewPoints != null && viewPoints.size >= 6) {
            val leftX = viewPoints[0]
            val leftY = viewPoints[1]
            val rightX = viewPoints[4]
            val rightY = viewPoints[5]

            val inside = isInsideRectEllipse(leftX, leftY, currentTrackedRect, 0.0f) &&
                    isInsideRectEllipse(rightX, rightY, currentTrackedRect, 0.0f)
            val insideWithTolerance = isInsideRectEllipse(leftX, leftY, currentTrackedRect, 0.04f) &&
                    isInsideRectEllipse(rightX, rightY, currentTrackedRect, 0.04f)
            // Once locked, the face must leave the wider ellipse before frames count as lost,
            // which keeps the lock from flickering at the edge.
            normalizedLandmarks = if (faceLocked) insideWithTolerance else inside
        } else if (landmarks.size > 152) {
            // trackedRect 不可用时，用归一化坐标和目标框判断
            val marginAreaTop = landmarks[10]
            val marginAreaBottom = landmarks[152]

            val inside = isInsideBoundsEllipse(marginAreaTop.x, marginAreaTop.y, targetBounds, 0f) &&
                    isInsideBoundsEllipse(marginAreaBottom.x, marginAreaBottom.y, targetBounds, 0f)
            val insideWithTolerance = isInsideBoundsEllipse(marginAreaTop.x, marginAreaTop.y, targetBounds, 0.04f) &&
                    isInsideBoundsEllipse(marginAreaBottom.x, marginAreaBottom.y, targetBounds, 0.04f)
            normalizedLandmarks = if (faceLocked) insideWithTolerance else inside
        }

        // If neither test can run, normalizedLandmarks stays false and the frame counts as lost.
        if (normalizedLandmarks) {
            stableFrames += 1
            lostFrames = 0
            if (!faceLocked && stableFrames >= 1) {
                faceLocked = true
            }
        } else {
            lostFrames += 1
            stableFrames = 0
            if (faceLocked && lostFrames >= 3) {
                faceLocked = false
            }
        }
        val isFaceReady = faceLocked

        // 3. 检查距离（大框面积比例）
        val distanceStatus = if (targetArea <= 0f) {
            DistanceStatus.TOO_FAR
        } else {
            val faceW = normalizedRect.width().coerceAtLeast(0f)
            val faceH = normalizedRect.height().coerceAtLeast(0f)
            val faceArea = faceW * faceH
            val ratio = faceArea / targetArea
            when {
                ratio >= 0.90f -> DistanceStatus.TOO_CLOSE
                ratio <= 0.50f -> DistanceStatus.TOO_FAR
                else -> DistanceStatus.IDEAL
            }
        }

        val centerX = normalizedRect.centerX()
        val centerY = normalizedRect.centerY()

        // The window is based on wall-clock time, not frame timestamps; samples older than 500 ms
        // are removed from the front.
        val now = SystemClock.elapsedRealtime()
        shakeMonitor.samples.addLast(
            ShakeMonitor.Sample(now, centerX, centerY)
        )

        while (shakeMonitor.samples.isNotEmpty() &&
            now - shakeMonitor.samples.first().timestamp > shakeMonitor.windowMillis
        ) {
            shakeMonitor.samples.removeFirst()
        }

        // Total path length divided by the time span; for example, a path of 0.2 over 250 ms gives
        // 0.8 per second, which is above 0.65, so the face counts as shaking. A single sample
        // never does.
        val isShaking: Boolean = if (shakeMonitor.samples.size <= 1) {
            false
        } else {
            var totalDistance = 0f
            var last: ShakeMonitor.Sample? = null
            for (s in shakeMonitor.samples) {
                if (last != null) {
                    totalDistance += hypot(
                        (s.x - last.x).toDouble(),
                        (s.y - last.y).toDouble()
                    ).toFloat()
                }
                last = s
            }
            val duration = shakeMonitor.samples.last().timestamp - shakeMonitor.samples.first().timestamp
            val safeDuration = duration.coerceAtLeast(1L)
            val avgVelocity = totalDistance / (safeDuration / 1000f)
            avgVelocity > shakeMonitor.threshold
        }

        // 4. 朝向检查：鼻尖相对双眼中点的偏移
        run {
            if (landmarks.size > 263) {
                // 左眼
                val eyeLeftOuter = landmarks[33]
                // 右眼
                val eyeRightOuter = landmarks[263]
                val nosetip = landmarks[1]

                val lx = eyeLeftOuter.x.coerceIn(0f, 1f)
                val ly = eyeLeftOuter.y.coerceIn(0f, 1f)
                val rx = eyeRightOuter.x.coerceIn(0f, 1f)
                val ry = eyeRightOuter.y.coerceIn(0f, 1f)
                val nx = nosetip.x.coerceIn(0f, 1f)
                val ny = nosetip.y.coerceIn(0f, 1f)

                val eyeMidX = (lx + rx) / 2f
                val eyeMidY = (ly + ry) / 2f

                val rectW = normalizedRect.width().coerceAtLeast(1e-6f)
                val rectH = normalizedRect.height().coerceAtLeast(1e-6f)

                // 人脸框过小时不做朝向判断
                if (rectW < 0.08f || rectH < 0.08f) {
                    // 什么都不做，直接忽略左右判断
                } else {
                    // 鼻尖相对双眼中点的水平偏移占比
                    val horizontalOk = abs((nx - eyeMidX) / rectW) <= 0.35f

                    // 鼻尖相对双眼中点的下移占比
                    val verticalOk =
                        ((ny - eyeMidY) / rectH in -0.22f..0.25f) || abs((ny - eyeMidY) / rectH) <= 0.25f

                    // The vertical offset ratio passes if it lies between -0.22 and 0.25, or if
                    // its absolute value is at most 0.25. A failure on either axis counts as a
                    // misaligned frame.
                    if (!horizontalOk || !verticalOk) {
                        misalignedFrames += 1
                        alignedFrames = 0
                        if (alignedState && misalignedFrames >= 3) {
                            alignedState = false
                        }
                        // Leaves the block early, so a misaligned frame never adds to
                        // alignedFrames.
                        return@run
                    }
                }
            }

            alignedFrames += 1
            misalignedFrames = 0
            if (!alignedState && alignedFrames >= 2) {
                alignedState = true
            }
        }


        // isFaceDetected is always true here, because computeState is only called when the
        // snapshot reports a face.
        return FaceTrackingState(
            isFaceDetected = true,
            multipleFacesDetected = multipleFacesDetected,
            isFaceReady = isFaceReady,
            distanceStatus = distanceStatus,
            isShaking = isShaking,
            isFaceAligned = alignedState,
            normalizedRect = RectF(normalizedRect),
            mappedRect = mappedRect,
            viewFivePoints = viewPoints
        )
    }


    companion object {

        /**
         * Lives in the companion object, so a single lock is shared by every analyzer instance.
         */
        private val LOCK = Any()

        /**
         * Each side of the box is at least 12 px, and the result always has a positive size inside
         * the frame. For example, centre (100, 50) with a 48×48 box gives (76, 26, 124, 74).
         */
        private fun makeClampedRect(
            width: Int,
            height: Int,
            centerX: Float,
            centerY: Float,
            boxWidth: Float,
            boxHeight: Float
        ): Rect? {
            if (width <= 1 || height <= 1) return null

            val halfW = (boxWidth.coerceAtLeast(12f)) / 2f
            val halfH = (boxHeight.coerceAtLeast(12f)) / 2f
            val left = (centerX - halfW).toInt().coerceIn(0, width - 1)
            val top = (centerY - halfH).toInt().coerceIn(0, height - 1)
            val right = (centerX + halfW).toInt().coerceIn(left + 1, width)
            val bottom = (centerY + halfH).toInt().coerceIn(top + 1, height)
            if (right <= left || bottom <= top) return null
            return Rect(left, top, right, bottom)
        }

        private fun buildRoi(
            type: RoiType,
            cornerA: NormalizedLandmark,
            cornerB: NormalizedLandmark,
            cornerC: NormalizedLandmark,
            cornerD: NormalizedLandmark,
            boxWidth: Float,
            boxHeight: Float,
            width: Int,
            height: Int
        ): FaceRoi? {
            // 中心 x 取 A 到 D 的 42% 处，中心 y 取 B 到 C 的 58% 处
            val centerXPoint = cornerA.x + (cornerD.x - cornerA.x) * 0.42f.coerceIn(0f, 1f)
            val centerYPoint = cornerB.y + (cornerC.y - cornerB.y) * 0.58f.coerceIn(0f, 1f)
            // For example, A.x = 0.3 and D.x = 0.5 give a centre x of 0.3 + 0.2 × 0.42 = 0.384;
            // the normalized centre is then scaled to pixels.
            val roiRect = makeClampedRect(
                width = width,
                height = height,
                centerX = centerXPoint * width,
                centerY = centerYPoint * height,
                boxWidth = boxWidth,
                boxHeight = boxHeight
            ) ?: return null
            return FaceRoi(type, roiRect)
        }

        /**
         * A trapezoid weight: 1 between fullMin and fullMax, 0 outside zeroMin to zeroMax, and
         * linear in between. For example, a luma of 50 gives (50 − 25) / 45 ≈ 0.56.
         */
        private fun coverageWeight(
            value: Float,
            fullMin: Float,
            fullMax: Float,
            zeroMin: Float,
            zeroMax: Float
        ): Float {
            if (value < zeroMin || value > zeroMax) return 0f
            if (value in fullMin..fullMax) return 1f
            return if (value < fullMin) {
                ((value - zeroMin) / (fullMin - zeroMin).coerceAtLeast(1e-6f)).coerceIn(0f, 1f)
            } else {
                ((zeroMax - value) / (zeroMax - fullMax).coerceAtLeast(1e-6f)).coerceIn(0f, 1f)
            }
        }

        private fun mapLandmark(
            lm: NormalizedLandmark,
            srcWidth: Int,
            srcHeight: Int,
            // mapper 表示 分析图像 -> View 的变换
            mapper: CoordinateTransform
        ): Pair<Float, Float>? {
            // Clamps the landmark into the 0 to 1 range, scales it by the bitmap size, then maps
            // the array in place; any exception gives null.
            val pts = floatArrayOf(
                lm.x.coerceIn(0f, 1f) * srcWidth,
                lm.y.coerceIn(0f, 1f) * srcHeight
            )
            // 每次调用 pts 都是一组新的输入
            return runCatching {
                mapper.mapPoints(pts)
                pts[0] to pts[1]
            }.getOrNull()
        }

        /**
         * 将各 ROI 的像素按质量加权汇总为一组 RGB
         */
        private fun sampleWeightedRgb(
            bitmap: Bitmap,
            rois: List<FaceRoi>
        ): WeightedRgbSample? {
            var totalWeight = 0f
            var weightedR = 0f
            var weightedG = 0f
            var weightedB = 0f
            for (roi in rois) {
                val rect = roi.rect
                val regionWidth = rect.width()
                val regionHeight = rect.height()
                if (regionWidth <= 0 || regionHeight <= 0) continue

                // getPixels requires the rect to lie inside the bitmap; analyze filters the ROIs
                // before calling this.
                val pixels = IntArray(regionWidth * regionHeight)

                bitmap.getPixels(
                    /* pixels = */ pixels,
                    /* offset = */ 0,
                    /* stride = */ regionWidth,
                    /* x = */
                    rect.left,
                    /* y = */
                    rect.top,
                    /* width = */
                    regionWidth,
                    /* height = */
                    regionHeight
                )

                if (pixels.isEmpty()) continue

                var rSum = 0f
                var gSum = 0f
                var bSum = 0f
                var lumaSum = 0f
                var lumaSqSum = 0f
                var clipped = 0
                var dark = 0

                for (color in pixels) {
                    val r = Color.red(color).toFloat()
                    val g = Color.green(color).toFloat()
                    val b = Color.blue(color).toFloat()
                    // Luma uses the BT.601 weights 0.299, 0.587 and 0.114 on the 0 to 255 channel
                    // values.
                    val luma = 0.299f * r + 0.587f * g + 0.114f * b
                    rSum += r
                    gSum += g
                    bSum += b
                    lumaSum += luma
                    lumaSqSum += luma * luma

                    // 过曝与过暗像素计数
                    if (r >= 245f || g >= 245f || b >= 245f) {
                        clipped++
                    }
                    if (luma <= 35f) {
                        dark++
                    }
                }
                val pixelCount = pixels.size
                val pixelCountF = pixelCount.toFloat()
                val meanLuma = lumaSum / pixelCountF
                // Variance is computed as E[luma²] minus the squared mean, clamped at zero because
                // float rounding can make it slightly negative.
                val variance =
                    (lumaSqSum / pixelCountF - meanLuma * meanLuma).coerceAtLeast(0f)
                val stats = RoiSampleStats(
                    meanR = rSum / pixelCountF,
                    meanG = gSum / pixelCountF,
                    meanB = bSum / pixelCountF,
                    meanLuma = meanLuma,
                    lumaStdDev = sqrt(variance),
                    clippedRatio = clipped / pixelCountF,
                    darkRatio = dark / pixelCountF,
                    pixelCount = pixelCount
                )

                val lumaCenterWeight = coverageWeight(
                    value = stats.meanLuma,
                    fullMin = 70f,
                    fullMax = 200f,
                    zeroMin = 25f,
                    zeroMax = 245f
                )
                val contrastWeight = coverageWeight(
                    value = stats.lumaStdDev,
                    fullMin = 0f,
                    fullMax = 26f,
                    zeroMin = 0f,
                    zeroMax = 60f
                )
                val clippedWeight = coverageWeight(
                    value = stats.clippedRatio,
                    fullMin = 0f,
                    fullMax = 0.08f,
                    zeroMin = 0f,
                    zeroMax = 0.45f
                )
                val darkWeight = coverageWeight(
                    value = stats.darkRatio,
                    fullMin = 0f,
                    fullMax = 0.08f,
                    zeroMin = 0f,
                    zeroMax = 0.45f
                )
                val regionWeight = when (roi.type) {
                    RoiType.FOREHEAD -> 0.9f
                    RoiType.LEFT_CHEEK, RoiType.RIGHT_CHEEK -> 1.0f
                }

                // Weight grows with pixel count and shrinks with each quality factor. For example,
                // a 48×48 forehead box with perfect quality weighs 2304 × 0.9 = 2073.6. Any weight
                // under 1 is skipped entirely.
                val finalWeight = stats.pixelCount * regionWeight *
                        lumaCenterWeight * contrastWeight * clippedWeight * darkWeight
                if (finalWeight < 1f) continue

                weightedR += stats.meanR * finalWeight
                weightedG += stats.meanG * finalWeight
                weightedB += stats.meanB * finalWeight
                totalWeight += finalWeight
            }

            // Returns null when no ROI survives, so analyze emits nothing for that frame.
            if (totalWeight <= 0f) return null

            return WeightedRgbSample(
                r = weightedR / totalWeight,
                g = weightedG / totalWeight,
                b = weightedB / totalWeight
            )
        }

        /**
         * 目标框用椭圆判定：
         * 同时判断额头最上和下巴最下，必须都在椭圆内。
         * expand 为容差。
         */
        private fun isInsideBoundsEllipse(
            x: Float,
            y: Float,
            bounds: NormalizedBounds,
            expand: Float
        ): Boolean {

            // Vertically the ellipse always spans 0 to 1, with its centre at 0.5. Here expand is
            // added to the radii rather than multiplied as in isInsideRectEllipse; for example,
            // bounds from 0.1 to 0.9 with expand 0.04 give rx = 0.44 and ry = 0.54.
            val cx = (bounds.left + bounds.right) / 2f
            val cy = (0f + 1f) / 2f

            val rx = ((bounds.right - bounds.left) / 2f + expand)
                .coerceAtLeast(1e-6f)

            val ry = (0.5f + expand)
                .coerceAtLeast(1e-6f)

            val nx = (x - cx) / rx
            val ny = (y - cy) / ry

            return nx * nx + ny * ny <= 1f
        }

    }

}
