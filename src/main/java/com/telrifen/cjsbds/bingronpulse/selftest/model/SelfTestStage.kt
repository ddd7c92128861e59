/*
 * Steps of a test screen, from introduction through questions to the result.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

enum class SelfTestStage {
    INTRO,
    QUESTION,
    RESULT
}
