package com.telrifen.cjsbds.bingronpulse.measure.rppg.model

/**
 * Horizontal extent of the target region in normalized (0..1) frame coordinates.
 */
data class NormalizedBounds(
    val relativeLeft: Float,
    val relativeRight: Float
) {
    val left: Float get() = relativeLeft
    val right: Float get() = relativeRight
}
