/*
 * Holds a height scaled by 0.75 and provides a two-decimal rounding helper.
 */
package com.telrifen.app.main.module.classify

import kotlin.math.roundToInt

class Height(height: Long = 165) {

    private val scaledHeight: Float

    init {
        // The accepted range is 80 to 200 inclusive. Any other value throws
        // IllegalArgumentException.
        require(height in 80..200) { "Height must be [80cm, 120cm]" }
        scaledHeight = height * 0.75f
    }

    companion object {
        @JvmStatic
        fun roundToTwoDecimals(input: Double): Double {
            // For example, 3.14159 becomes 314.159, rounds to 314, and returns 3.14.
            return (input * 100.0).roundToInt() / 100.0
        }
    }
}
