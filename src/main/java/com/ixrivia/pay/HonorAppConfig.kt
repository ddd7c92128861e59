/*
 * Holds the Honor appId and cpId, with defaults used when either is omitted.
 */
package com.ixrivia.pay

data class HonorAppConfig(
    val appId: String = "YOUR_HONOR_APP_ID",
    val cpId: String = "YOUR_HONOR_CP_ID",
)
