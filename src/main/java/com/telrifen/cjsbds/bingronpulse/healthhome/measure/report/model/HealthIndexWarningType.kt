/*
 * Three warning levels for a health index: exception, risk or normal.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model

enum class HealthIndexWarningType {
    EXCEPTION, // 异常
    RISK, // 风险
    NORMAL // 正常
}
