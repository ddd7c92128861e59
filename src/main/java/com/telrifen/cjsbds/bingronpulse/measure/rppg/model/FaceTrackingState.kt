package com.telrifen.cjsbds.bingronpulse.measure.rppg.model

import android.graphics.RectF

/**
 * One face-tracking verdict of FaceTrackingAnalyzer: whether a single face is present, locked in
 * the target oval, at a good distance, still and facing the camera.
 */
data class FaceTrackingState(
    val isFaceDetected: Boolean = false,
    val multipleFacesDetected: Boolean = false,
    val isFaceReady: Boolean = false,
    val distanceStatus: DistanceStatus = DistanceStatus.TOO_FAR,
    val isShaking: Boolean = false,
    val isFaceAligned: Boolean = true,
    val normalizedRect: RectF? = null,
    val mappedRect: RectF? = null,
    val viewFivePoints: List<Float>? = null
) {
    enum class DistanceStatus { TOO_CLOSE, TOO_FAR, IDEAL }

    val isMultiple: Boolean get() = multipleFacesDetected

    val distance: DistanceStatus get() = distanceStatus

    /** The face sits inside the target oval (the lock the analyzer keeps) and faces the camera. */
    val blinkDetected: Boolean get() = isFaceReady && isFaceAligned

    val activityDetected: Boolean get() = isShaking

    /** Good enough to sample: one locked face at an ideal distance, still and aligned. */
    fun isReady(): Boolean = isFaceDetected && !multipleFacesDetected && isFaceReady &&
        distanceStatus == DistanceStatus.IDEAL && !isShaking && isFaceAligned

    companion object {
        fun empty(): FaceTrackingState = FaceTrackingState()

        fun initial(): FaceTrackingState = FaceTrackingState()
    }
}
