/*
 * Holds one immutable snapshot of a self-test screen: the loaded test, its stage, the question
 * position, the chosen answer, the answered count, and the result with its time. The defaults
 * describe an unstarted test at the intro stage with nothing selected.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel

import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestInfo
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestResult
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage

data class SelfTestUiState(
    val testInfo: SelfTestInfo? = null,
    val stage: SelfTestStage = SelfTestStage.INTRO,
    val currentIndex: Int = 0,
    val selectedAnswerIndex: Int? = null,
    val result: SelfTestResult? = null,
    val answeredCount: Int = 0,
    val resultTimestamp: Long? = null
)
