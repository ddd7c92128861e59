/*
 * Turns a stream of timestamped average RGB colour samples into heart rate, breathing rate, an
 * RR-interval variability figure and a short plot signal. Callers push samples with addSample,
 * which keeps them in timestamp order and trims the buffer to about 30 seconds, then call
 * computeResult whenever they want an estimate. computeResult copies the buffer into reusable
 * arrays, normalises each channel, combines them into one pulse signal, resamples it to even
 * spacing and band-passes it twice. The heart band feeds peak-based heart rate and variability,
 * and the respiratory band feeds breathing rate.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis

import android.util.Log
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class RppgProcessor {
    /**
     * Lower bound on the plot length, so a low sample rate still yields at least 30 output points
     * when enough data exists.
     */
    private val minWindowSize = 30 // Minimum number of samples in the output signal

    // Circular buffer of samples
    internal data class RgbSample(val timestampNs: Long, val r: Float, val g: Float, val b: Float)
    /**
     * Oldest sample first; addSample keeps timestamps strictly increasing, which resample relies
     * on when it walks forward through the times.
     */
    internal val samples = ArrayDeque<RgbSample>()

    // Pre-allocated working arrays
    private data class WorkingSet(
        var r: DoubleArray,
        var g: DoubleArray,
        var b: DoubleArray,
        var timestampsSec: DoubleArray
    ) {
        /**
         * Compares array contents rather than array references, as the data-class default would.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as WorkingSet

            if (!r.contentEquals(other.r)) return false
            if (!g.contentEquals(other.g)) return false
            if (!b.contentEquals(other.b)) return false
            if (!timestampsSec.contentEquals(other.timestampsSec)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = r.contentHashCode()
            result = 31 * result + g.contentHashCode()
            result = 31 * result + b.contentHashCode()
            result = 31 * result + timestampsSec.contentHashCode()
            return result
        }
    }
    /**
     * Reused across computeResult calls to avoid reallocating; its arrays may be longer than the
     * buffer, so every helper takes an explicit count n.
     */
    private val workingSet = WorkingSet(DoubleArray(0), DoubleArray(0), DoubleArray(0), DoubleArray(0))

    /**
     * Blue comes last, after the timestamp, so callers must keep this argument order. A sample
     * that is not newer than the last one is dropped silently.
     */
    fun addSample(r: Float, g: Float, timestampNs: Long, blue: Float) {
        // Ensure strictly increasing timestamps within the buffer
        if (samples.isNotEmpty() && timestampNs <= samples.last().timestampNs) return
        samples.add(RgbSample(timestampNs, r, g, blue))
        // Cap to last 30 seconds
        while (windowDurationNs() > 30_000_000_000L) {
            samples.removeFirst()
        }
    }

    /**
     * Span between the first and last buffered sample; 0 with fewer than two samples.
     */
    private fun windowDurationNs(): Long {
        if (samples.size < 2) return 0L
        return (samples.last().timestampNs - samples.first().timestampNs).coerceAtLeast(0L)
    }

    /**
     * Grows all four arrays together only when they are too small, so they always share one
     * length; old contents are not kept.
     */
    private fun ensureCapacity(n: Int) {
        if (workingSet.r.size < n) {
            workingSet.r = DoubleArray(n)
            workingSet.g = DoubleArray(n)
            workingSet.b = DoubleArray(n)
            workingSet.timestampsSec = DoubleArray(n)
        }
    }

    /**
     * Times are stored in seconds relative to the first sample, so timestampsSec[0] is always 0,
     * which resample assumes when it builds targets from zero. Must run after
     * ensureCapacity(samples.size).
     */
    private fun copyToWorkingSet() {
        val t0 = samples.first().timestampNs
        var i = 0
        for (s in samples) {
            workingSet.r[i] = s.r.toDouble()
            workingSet.g[i] = s.g.toDouble()
            workingSet.b[i] = s.b.toDouble()
            workingSet.timestampsSec[i] = (s.timestampNs - t0) / 1_000_000_000.0
            i++
        }
    }

    /**
     * Returns null with fewer than 5 seconds of data, a zero rate, a near-zero channel mean or any
     * exception; otherwise heart rate, breathing rate and variability can each still be null on
     * their own.
     */
    fun computeResult(): RppgResult? {
        val n = samples.size
        if (n < 2 || windowDurationNs() < 5_000_000_000L) return null

        return try {
            ensureCapacity(n)
            copyToWorkingSet()

            val r = workingSet.r
            val g = workingSet.g
            val b = workingSet.b
            val timestampsSec = workingSet.timestampsSec

            // Average rate over the window, e.g. 301 samples spanning 10 s give 300 / 10 = 30 Hz;
            // all later window sizes are derived from it.
            val sampleRate = if (n >= 2) {
                val elapsedSec = timestampsSec[n - 1] - timestampsSec[0]
                if (elapsedSec <= 0.0) 0.0 else (n - 1) / elapsedSec
            } else {
                0.0
            }
            if (sampleRate <= 0) return null

            // Channel means
            val rMean = mean(r, n)
            val gMean = mean(g, n)
            val bMean = mean(b, n)

            // Guards the divisions below; an all-black channel would otherwise produce infinities.
            if (abs(rMean) < 1e-6 || abs(gMean) < 1e-6 || abs(bMean) < 1e-6) return null

            // Normalize copies
            for (i in 0 until n) r[i] /= rMean
            for (i in 0 until n) g[i] /= gMean
            for (i in 0 until n) b[i] /= bMean

            val posSignal = computePosSignal(r, g, b, n)
            // Resample and extract HR
            val evenlySpaced = resample(timestampsSec, sampleRate, posSignal, n)
            // 0.7 to 4.0 Hz corresponds to 42 to 240 beats per minute.
            val bandPassed = bandPass(0.7, 4.0, sampleRate, evenlySpaced)
            val result = estimateHeartRate(bandPassed, sampleRate)
            val hr = result.heartRate
            val rrCount = result.rrCount

            // HRV
            val rmssd = if (rrCount >= 5) {
                // Uses only the first rrCount entries, the accepted intervals; the result is in
                // milliseconds.
                val stdRr = stdDev(result.rrIntervals, rrCount)
                stdRr * 1000
            } else null

            // Breathing rate from peaks of the respiratory band
            val respiratorySignal = bandPass(0.15, 0.5, sampleRate, evenlySpaced)
            // 0.15 to 0.5 Hz is 9 to 30 breaths per minute; peaks must be at least 1.5 s apart,
            // e.g. 45 samples at 30 Hz.
            val minPeakDistance = (sampleRate * 1.5).roundToInt()
            val peaks = detectPeaks(respiratorySignal, minPeakDistance.coerceAtLeast(1))
            val breathingRate = if (peaks.count >= 2) {
                var totalInterval = 0.0
                var validIntervals = 0
                for (i in 1 until peaks.count) {
                    val interval = (peaks.peaks[i] - peaks.peaks[i - 1]) / sampleRate
                    // Accepts breath intervals of 2 to 10 s, i.e. 6 to 30 breaths per minute; e.g.
                    // a mean interval of 4 s gives 60 / 4 = 15.
                    if (interval in 2.0..10.0) {
                        totalInterval += interval
                        validIntervals++
                    }
                }
                if (validIntervals != 0) 60.0 / (totalInterval / validIntervals) else null
            } else {
                null
            }

            // Prepare output signal (last 10 seconds)
            val plotSamples = (sampleRate * 10).roundToInt().coerceAtLeast(minWindowSize)
            // Takes the newest plotSamples values of the heart band, e.g. 300 at 30 Hz, or the
            // whole signal if it is shorter.
            val signalOut = FloatArray(min(bandPassed.size, plotSamples))
            val offset = bandPassed.size - signalOut.size
            for (i in signalOut.indices) {
                signalOut[i] = bandPassed[offset + i].toFloat()
            }

            RppgResult(hr, breathingRate, rmssd, signalOut)
        } catch (e: Exception) {
            // Any failure is logged and reported as no result instead of propagating.
            Log.e("RppgProcessor", "Error processing signal", e)
            null
        }
    }

    /**
     * Projects the normalised colours onto two axes, g − b and g + b − 2r, and adds the second
     * scaled by the ratio of their standard deviations so both contribute equally. The 1e-8 keeps
     * alpha finite when the second axis is flat.
     */
    private fun computePosSignal(r: DoubleArray, g: DoubleArray, b: DoubleArray, n: Int): DoubleArray {
        val h = DoubleArray(n)
        val sGreenBlue = DoubleArray(n)
        val sRedBoth = DoubleArray(n)
        for (i in 0 until n) {
            sGreenBlue[i] = g[i] - b[i]
            sRedBoth[i] = g[i] + b[i] - 2 * r[i]
        }
        val alpha = stdDev(sGreenBlue, n) / (stdDev(sRedBoth, n) + 1e-8)
        for (i in 0 until n) {
            h[i] = sGreenBlue[i] + alpha * sRedBoth[i]
        }
        return h
    }

    /**
     * Only the first rrCount entries of rrIntervals are meaningful; the rest are zero.
     */
    private data class HeartRateResult(val heartRate: Double?, val rrIntervals: DoubleArray, val rrCount: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as HeartRateResult

            if (heartRate != other.heartRate) return false
            if (rrCount != other.rrCount) return false
            if (!rrIntervals.contentEquals(other.rrIntervals)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = heartRate?.hashCode() ?: 0
            result = 31 * result + rrCount
            result = 31 * result + rrIntervals.contentHashCode()
            return result
        }
    }

    /**
     * Only the first count entries of peaks are meaningful.
     */
    private data class PeakDetectionResult(val peaks: IntArray, val count: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PeakDetectionResult

            if (count != other.count) return false
            if (!peaks.contentEquals(other.peaks)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = count
            result = 31 * result + peaks.contentHashCode()
            return result
        }
    }

    private companion object {
        private fun resample(
            timestampsSec: DoubleArray,
            sampleRate: Double,
            signal: DoubleArray,
            n: Int
        ): DoubleArray {
            // With two or fewer samples, or a zero duration or rate, the input is returned
            // unchanged as a copy.
            if (n <= 2 || signal.size <= 2) return signal.copyOf()
            val startTime = timestampsSec[0]
            val endTime = timestampsSec[n - 1]
            val totalDuration = endTime - startTime
            if (totalDuration <= 0.0 || sampleRate <= 0.0) return signal.copyOf()
            // Since sampleRate is (n − 1) / duration, this usually equals n; max guarantees the
            // output is never shorter than the input.
            val evenlySpacedSize = max(n, (totalDuration * sampleRate).roundToInt() + 1)
            val evenlySpacedSignal = DoubleArray(evenlySpacedSize)

            // Optimized resampling using the fact that timestampsSec is monotonic
            var currentIndex = 0
            for (i in 0 until evenlySpacedSize) {
                // Target times start at 0 and are clamped to the last timestamp, so interpolation
                // never runs past the data.
                val targetTime = min(i / sampleRate, endTime)
                
                // Advance currentIndex to the correct bracket
                while (currentIndex < n - 2 && timestampsSec[currentIndex + 1] < targetTime) {
                    currentIndex++
                }
                
                // The loop above moves currentIndex forward only and stops at n − 2, so lowerIndex
                // and upperIndex always bracket a valid pair and the whole pass is linear.
                val lowerIndex = currentIndex
                val upperIndex = min(lowerIndex + 1, n - 1)
                
                if (lowerIndex == upperIndex) {
                    evenlySpacedSignal[i] = signal[lowerIndex]
                } else {
                    val lowerTime = timestampsSec[lowerIndex]
                    val upperTime = timestampsSec[upperIndex]
                    // Equal neighbouring times would divide by zero, so the lower sample is used;
                    // the ratio is clamped to guard against targets outside the bracket.
                    val interpolationRatio = if (upperTime == lowerTime) {
                        0.0
                    } else {
                        ((targetTime - lowerTime) / (upperTime - lowerTime)).coerceIn(0.0, 1.0)
                    }
                    evenlySpacedSignal[i] =
                        signal[lowerIndex] * (1.0 - interpolationRatio) + signal[upperIndex] * interpolationRatio
                }
            }
            return evenlySpacedSignal
        }

        private fun mean(values: DoubleArray, n: Int): Double {
            if (n == 0) return 0.0
            var sum = 0.0
            for (i in 0 until n) {
                sum += values[i]
            }
            return sum / n
        }

        /**
         * Population standard deviation, dividing by n rather than n − 1; n = 0 yields 0.
         */
        private fun stdDev(values: DoubleArray, n: Int): Double {
            if (n == 0) return 0.0
            val meanValue = mean(values, n)
            var variance = 0.0
            for (i in 0 until n) {
                val diff = values[i] - meanValue
                variance += diff * diff
            }
            variance /= n
            return sqrt(variance)
        }

        /**
         * Centred average whose window shrinks at the edges; the prefix sums make each output O(1)
         * to compute.
         */
        private fun movingAverage(values: DoubleArray, windowSize: Int): DoubleArray {
            val size = values.size
            val smoothed = DoubleArray(size)
            // An even windowSize still gives an odd window of windowSize + 1, e.g. 8 becomes 9
            // samples (4 each side).
            val halfWindow = windowSize / 2
            
            // Simple prefix sum optimization
            val prefixSum = DoubleArray(size + 1)
            for (i in 0 until size) prefixSum[i + 1] = prefixSum[i] + values[i]

            for (i in 0 until size) {
                val start = max(0, i - halfWindow)
                val end = min(size - 1, i + halfWindow)
                smoothed[i] = (prefixSum[end + 1] - prefixSum[start]) / (end - start + 1)
            }
            return smoothed
        }

        /**
         * Smooths at the high cut to remove fast noise, then subtracts a wider smoothing at the
         * low cut to remove drift. At 30 Hz and 0.7 to 4.0 Hz, the windows are round(7.5) = 8
         * (effective 9) and round(42.9) = 43.
         */
        private fun bandPass(lowCut: Double, highCut: Double, sampleFreq: Double, values: DoubleArray): DoubleArray {
            val highPassWindow = (sampleFreq / highCut).roundToInt().coerceAtLeast(1)
            val streamLowPass = movingAverage(values, highPassWindow)
            val lowPassWindow = (sampleFreq / lowCut).roundToInt().coerceAtLeast(1)
            val streamBandLimit = movingAverage(streamLowPass, lowPassWindow)

            // The result is the low-passed signal minus its own slower trend, keeping only the
            // band in between.
            return DoubleArray(values.size) { i -> streamLowPass[i] - streamBandLimit[i] }
        }

        private fun estimateHeartRate(signal: DoubleArray, sampleFreq: Double): HeartRateResult {
            // Peaks must be at least 0.4 s apart, e.g. 12 samples at 30 Hz, which caps the rate at
            // 150 bpm.
            val minPeakDistance = (0.4 * sampleFreq).roundToInt()
            val peaks = detectPeaks(signal, minPeakDistance.coerceAtLeast(1))

            if (peaks.count < 2) {
                return HeartRateResult(null, doubleArrayOf(), 0)
            }
            val rrIntervals = DoubleArray(peaks.count - 1)
            var validCount = 0
            var totalDurationSec = 0.0
            for (i in 1 until peaks.count) {
                val intervalSec = (peaks.peaks[i] - peaks.peaks[i - 1]) / sampleFreq
                // Keeps intervals of 0.4 to 1.5 s (40 to 150 bpm) and packs them at the front of
                // rrIntervals.
                if (intervalSec in 0.4..1.5) {
                    rrIntervals[validCount++] = intervalSec
                    totalDurationSec += intervalSec
                }
            }
            if (validCount == 0) return HeartRateResult(null, doubleArrayOf(), 0)

            // Beats per minute from the mean accepted interval, e.g. a 0.8 s mean gives 75 bpm.
            val bpm = 60.0 / (totalDurationSec / validCount)
            return HeartRateResult(bpm, rrIntervals, validCount)
        }

        /**
         * A peak is a strict local maximum; the first and last samples can never be peaks.
         */
        private fun detectPeaks(signal: DoubleArray, minDistance: Int): PeakDetectionResult {
            val peaks = IntArray(signal.size)
            val n = signal.size
            var count = 0
            for (i in 1 until n - 1) {
                if (signal[i] > signal[i - 1] && signal[i] > signal[i + 1]) {
                    // A peak closer than minDistance to the previously kept one replaces it only
                    // if it is higher, and later distance checks then measure from the
                    // replacement's position.
                    if (count == 0 || i - peaks[count - 1] >= minDistance) {
                        peaks[count++] = i
                    } else if (signal[i] > signal[peaks[count - 1]]) {
                        peaks[count - 1] = i
                    }
                }
            }
            return PeakDetectionResult(peaks, count)
        }
    }
}
