/*
 * Builds a mapper that clamps a value into the range and tries to keep it in the warning class
 * targetType, with two fallbacks when the clamped value falls outside that class.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean
import kotlin.random.Random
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

/**
 * The value moved at random by up to [fluctuationPercentage] of itself, kept in the level interval
 * of [levelThresholds] it lies in and in its warning type (as [valueMapper]'s item tells), so a
 * derived reading varies a little between measurements without changing its verdict. A value
 * that no candidate keeps in its type comes back unchanged.
 */
@Suppress("UNUSED_PARAMETER")
internal fun jitterWithinLevel(
    baseValue: Float,
    fluctuationPercentage: Float,
    levelThresholds: List<Float>,
    isLowerBetter: Boolean,
    valueMapper: (Float) -> BasePulseIndexBean
): Float {
    if (baseValue <= 0f || fluctuationPercentage <= 0f || levelThresholds.size < 2) return baseValue
    val levels = levelThresholds.sorted()
    var range = levels.first()..levels.last()
    for (i in 0 until levels.size - 1) {
        if (baseValue >= levels[i] && baseValue < levels[i + 1]) {
            range = levels[i]..levels[i + 1]
            break
        }
    }
    if (baseValue !in range) return baseValue
    val warningOf: (Float) -> HealthIndexWarningType = { valueMapper(it).warningType }
    val span = (baseValue * fluctuationPercentage).toDouble()
    val candidate = baseValue + Random.nextDouble(-span, span).toFloat()
    val overshoot = (range.endInclusive - range.start) / 100f
    return clampToSameWarningType(range, warningOf, warningOf(baseValue), baseValue, overshoot)(candidate)
}
