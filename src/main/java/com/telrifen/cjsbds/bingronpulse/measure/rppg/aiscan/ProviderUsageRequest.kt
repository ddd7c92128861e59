package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import kotlinx.serialization.Serializable

/**
 * 服务商用量记录 — 请求参数。
 */
@Serializable
data class ProviderUsageRequest(
    /** 服务商代码 */
    val provider: Int,
    /** 测量记录 ID */
    val measurementId: String,
)
