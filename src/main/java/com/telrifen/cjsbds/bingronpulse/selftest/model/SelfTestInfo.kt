/*
 * Bundles one test's texts, estimated minutes, cover resource, question list and the rules that
 * map scores to risk.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

data class SelfTestInfo(
    val type: SelfTestType,
    val title: String,
    val description: String,
    val minutes: Int,
    val coverBackground: Int,
    val questions: List<SelfTestQuestion>,
    val riskRules: List<SelfTestRiskRule>
)
