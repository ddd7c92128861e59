/*
 * Mutable watermark settings: color, text size, rotation in degrees and label lines.
 */
package com.telrifen.cjsbds.ixrozo.widget

data class ScannerWaterMarkerConfig(
    var color: Int = 0,
    var textSize: Float = 12F,
    var degrees: Float = 45F,
    var labels: MutableList<String> = mutableListOf()
)
