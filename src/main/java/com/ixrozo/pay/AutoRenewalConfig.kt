/*
 * Holds two auto-renewal flags and a URL; @Keep preserves the class from shrinking.
 */
package com.ixrozo.pay

import androidx.annotation.Keep

@Keep
data class AutoRenewalConfig(
    val autoRenewalCheckedUseXH: Boolean,
    val autoRenewalChecked: Boolean,
    val autoRenewalUrl: String,
)
