/*
 * Holds the auto-renewal options; both have defaults, so either may be omitted.
 */
package com.ixrivia.pay

data class AutoRenewalConfig(
    /** 默认勾选自动续费 */
    val defaultChecked: Boolean = false,
    val useXHAutoRenewal: Boolean = true,
)
