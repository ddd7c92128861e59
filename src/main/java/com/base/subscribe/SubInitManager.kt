package com.base.subscribe

/** Set-up of the subscription pages. */
object SubInitManager {
    /** Paying needs a signed-in user: the pay backend refuses a guest's order. */
    fun isForceLoginPay(): Boolean = true
}
