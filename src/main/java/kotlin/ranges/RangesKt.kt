/*
 * Thin wrappers over standard library clamping, range-building and stepping calls.
 */
@file:JvmName("RangesKt")

package kotlin.ranges

fun a(d: Double): Double {
    // Coerce value to the standard unit interval [0.0, 1.0].
    return d.coerceIn(0.0, 1.0)
}

/**
 * coerceIn throws IllegalArgumentException if range is empty; e.g. 15 against 1..10 becomes 10.
 */
fun b(l: Long, range: LongRange): Long {
    // Ensure the long value stays within the provided range.
    return l.coerceIn(range)
}

fun c(): ClosedFloatingPointRange<Double> {
    // Build the floating range 10.0..65.0.
    return 10.0..65.0
}

/**
 * step throws IllegalArgumentException unless stepValue is positive; 1..10 step 3 yields 1, 4, 7,
 * 10.
 */
fun d(range: IntRange, stepValue: Int): IntProgression {
    // Apply a step to the range.
    return range.step(stepValue)
}
