/*
 * Serializable request body carrying an object key and an optional video URL.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import kotlinx.serialization.Serializable

@Serializable
data class VideoOcrRequest(
    val objectKey: String,
    val videoUrl: String = ""
)
