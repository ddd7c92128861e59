package com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis

/**
 * Output of RppgProcessor.computeResult: rates per minute, the RR-interval variability (ms) that the
 * screen shows as stress level, and the newest band-passed pulse signal for plotting.
 */
class RppgResult(
    val heartRate: Double?,
    val breathingRate: Double?,
    val stressLevel: Double?,
    val filteredSignalData: FloatArray
)
