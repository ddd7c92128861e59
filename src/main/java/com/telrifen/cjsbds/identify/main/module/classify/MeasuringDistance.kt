/*
 * Computes a distance as 0.75 times a height, which must lie within 80..200 or construction throws
 * IllegalArgumentException; for example, 160 gives 120.0.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import kotlin.math.roundToInt

class MeasuringDistance(height: Long) {
    val distance: Float
    companion object {
        @JvmStatic
        fun roundToTwoDecimals(value: Double): Double {
            // For example, 1.236 becomes 123.6, which rounds to 124 and gives 1.24.
            return (value * 100).roundToInt() / 100.0
        }
    }

    init {
        if (height !in 80..200) {
            throw IllegalArgumentException("Height must be [80cm, 200cm]")
        }
        val d = height * 0.75F
        distance = d
    }
}
