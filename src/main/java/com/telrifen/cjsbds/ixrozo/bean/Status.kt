/*
 * Lists translation states, each built with an integer code; INIT passes -1.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
enum class Status(code: Int) {
    INIT(-1),
    TRANSLATING(1),
    SUCCESS(2),
    FAILED(3),
}
