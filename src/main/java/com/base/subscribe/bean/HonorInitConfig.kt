/*
 * Holds an app id, a cp id and a result callback taking a code and message.
 */
package com.base.subscribe.bean

import androidx.annotation.Keep

@Keep
data class HonorInitConfig(
    val appId: String,
    val cpId: String,
    val callback: (code: Int, msg: String) -> Unit,
)
