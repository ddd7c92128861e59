package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import kotlinx.serialization.Serializable

/**
 * 服务商剩余额度 — 响应数据。
 */
@Serializable
data class ProviderQuotaResult(
    /** 服务商代码 */
    val provider: Int = 1,
    /** 剩余次数 */
    val remainCount: Int = 0,
)
