/*
 * The three kinds of test; @Keep stops code shrinking from removing or renaming them.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

import androidx.annotation.Keep

@Keep
enum class SelfTestType {
    HEART,
    DIABETES,
    STROKE
}
