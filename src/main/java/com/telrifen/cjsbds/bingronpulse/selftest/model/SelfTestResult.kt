/*
 * Outcome of a test: the total score, the risk rule chosen for it and the highest score possible.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

data class SelfTestResult(
    val score: Int,
    val rule: SelfTestRiskRule,
    val maxScore: Int
)
