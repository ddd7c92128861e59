package com.telrifen.cjsbds.bingronpulse.measure.rppg.model

/**
 * Phases of one rPPG measurement run: waiting for a face, adjusting, running, finished.
 */
enum class FakeMeasureState {
    NONE,
    ADJUSTING,
    RUNNING,
    END
}
