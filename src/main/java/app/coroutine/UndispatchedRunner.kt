/*
 * Runs a block inline on the caller's thread and turns its outcome into what a suspending caller
 * returns: COROUTINE_SUSPENDED while work is pending, the final value, or a thrown cause.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.internal.ScopeCoroutine

object UndispatchedRunner {

    @JvmStatic
    fun runUndispatched(
        coroutine: ScopeCoroutine<*>,
        receiver: ScopeCoroutine<*>,
        block: Function2<ScopeCoroutine<*>, ScopeCoroutine<*>, Any?>
    ): Any? {
        val result = try {
            // The receiver is passed first and the coroutine second; a throw becomes an
            // exceptional result instead of escaping.
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // Completing while children still run yields COROUTINE_SUSPENDED, so the caller waits for
        // them.
        val value = coroutine.makeCompletingOnce(result)
        return when {
            value === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            value is CompletedExceptionally -> throw value.cause
            else -> when (value) {
                is IncompleteStateBox -> if (value.state != null) {
                    value.state
                } else {
                    value
                }
                else -> value
            }
        }
    }
}
