package com.telrifen.cjsbds.bingronpulse.goodrating.api

import kotlinx.serialization.Serializable

/**
 * Decoded VIP grant result, where absent fields default to false, zero days and zero expiry.
 */
@Serializable
data class GrantVipResult(
    val reviewGrant: Boolean = false,
    val grantDays: Int = 0,
    val vipExpireTime: Long = 0L,
)
