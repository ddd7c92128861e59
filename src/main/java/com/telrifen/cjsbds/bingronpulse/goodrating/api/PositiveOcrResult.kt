package com.telrifen.cjsbds.bingronpulse.goodrating.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded OCR check of an image, where snake_case keys map to the properties and absent fields
 * become empty strings or zero.
 */
@Serializable
data class PositiveOcrResult(
    val imageUrl: String = "",
    @SerialName("is_positive")
    val isPositive: Int = 0,
    @SerialName("market_type")
    val marketType: String = "",
    @SerialName("reason_zh")
    val reasonZh: String = "",
)
