package com.telrifen.cjsbds.bingronpulse.goodrating.api

/**
 * Carries a numeric code alongside the message it passes to Exception.
 */
class ReviewRewardException(
    val code: Int,
    override val message: String,
) : Exception(message)
