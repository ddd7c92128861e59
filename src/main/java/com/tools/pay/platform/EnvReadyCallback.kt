/*
 * Turns a Result<Boolean> callback into a coroutine resume: success gives true, any failure gives
 * false with its cause dropped.
 */
package com.tools.pay.platform

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class EnvReadyCallback(private val co: CancellableContinuation<Boolean>) :
    (Result<Boolean>) -> Unit {
    override fun invoke(o: Result<Boolean>)
    {
        val b = o.isSuccess
        if (co.isActive) co.resume(b)
    }

}
