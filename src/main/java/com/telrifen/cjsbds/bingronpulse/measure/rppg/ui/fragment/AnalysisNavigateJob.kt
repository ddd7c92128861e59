/*
 * Runs the video upload and analysis on the IO dispatcher, then hands the result to the fragment
 * on the caller's context.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.AiScanVideoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnalysisNavigateJob(
    private val fragment: RppgFrontCameraMeasureFragment,
    private val videoHelper: AiScanVideoHelper
) {
    suspend operator fun invoke() {
        val ocrResult = withContext(Dispatchers.IO) {
            videoHelper.uploadAndAnalyze()
        }
        // The upload can outlast the view, so if the fragment was detached or its binding cleared
        // meanwhile, the result is dropped.
        if (!fragment.isAdded || fragment.binding == null) return
        fragment.handleOcrResult(ocrResult)
    }
}
