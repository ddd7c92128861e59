package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.viewmodel

/**
 * What the rPPG measurement screen shows: progress of the 30 s run and the latest estimates.
 */
data class FakeMeasureUiState(
    val progressMs: Float = 0f,
    val heartRate: Float = 0f,
    val breathingRate: Float = 0f,
    val stressLevel: Float = 0f,
    val signalData: FloatArray = FloatArray(0),
    val measuring: Boolean = false,
    val diastolic: Float = 0f
)
