/*
 * Launches a coroutine in which ordinary exceptions are logged and passed to an optional handler
 * instead of propagating. Cancellation is still rethrown, and the optional cleanup callback runs
 * on every exit path.
 */
package com.ixrozo.pay.utils

import com.talmevan.kitcommon.log.LogHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * SafeCoroutine
 *
 */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: (suspend (e: Exception) -> Unit)? = null,
    onFinally: (suspend () -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit,
) {
    this.launch(context, start) {
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogHelper.error("CoroutineKtx", "launchSafe-Error: ${e.message}")
            onError?.invoke(e)
        } finally {
            // This also runs after cancellation or after onError throws, and it runs after
            // onError.
            onFinally?.invoke()
        }
    }
}
