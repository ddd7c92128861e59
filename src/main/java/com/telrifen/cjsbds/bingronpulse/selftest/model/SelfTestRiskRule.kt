/*
 * Maps a closed range of scores to a risk level and a suggestion text.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

import kotlin.ranges.IntRange

data class SelfTestRiskRule(
    val range: IntRange,
    val level: String,
    val suggestion: String
)
