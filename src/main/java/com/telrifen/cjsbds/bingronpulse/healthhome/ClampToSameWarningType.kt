/*
 * Builds a mapper that clamps a value into the range and tries to keep it in the warning class
 * targetType, with two fallbacks when the clamped value falls outside that class.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import kotlin.ranges.ClosedFloatingPointRange

private fun clampToSameWarningType(
    range: ClosedFloatingPointRange<Float>,
    warningOf: (Float) -> HealthIndexWarningType,
    targetType: HealthIndexWarningType,
    lowBoundary: Float,
    overshoot: Float
): (Float) -> Float {
    return { raw ->
        var v = raw.coerceIn(range.start, range.endInclusive)
        val w = warningOf(v)
        if (w == targetType) {
            v
        } else {
            // 兜底 1：越界回弹，进入同类并远离边界
            val backed = if (v >= lowBoundary) range.endInclusive - overshoot else range.start + overshoot
            val w2 = warningOf(backed.coerceIn(range.start, range.endInclusive))
            if (w2 == targetType) {
                backed.coerceIn(range.start, range.endInclusive)
            } else {
                // 兜底 2：退回到 lowBoundary 并限制在范围内
                lowBoundary.coerceIn(range.start, range.endInclusive)
            }
        }
    }
}
