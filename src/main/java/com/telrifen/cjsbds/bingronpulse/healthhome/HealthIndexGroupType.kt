package com.telrifen.cjsbds.bingronpulse.healthhome

/**
 * The groups the health indices are shown in.
 */
enum class HealthIndexGroupType {
    PULSE_INDEX,
    BIOCHEMICAL_INDEX,
    MACHINE_LEARNING_INDEX,
    RISK_INDEX,
    AGE_INDEX
}
