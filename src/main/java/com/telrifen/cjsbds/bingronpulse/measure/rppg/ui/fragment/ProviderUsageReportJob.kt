/*
 * Reports one use of a provider, given by type and name, to MeasureLimitManager each time it is
 * invoked; the call suspends until reporting returns.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager

internal class ProviderUsageReportJob(
    private val providerType: Int,
    private val providerName: String
) {
    suspend operator fun invoke() {
        MeasureLimitManager.reportProviderUsage(
            providerType,
            providerName
        )
    }
}
