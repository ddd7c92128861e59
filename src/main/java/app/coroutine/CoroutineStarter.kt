/*
 * Creates a coroutine from a receiver block, wraps it with the completion context's interceptor
 * and starts it, so its first step may be dispatched rather than run inline.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun <R, T> startCoroutine(
        coroutineBlock: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        try {
            val coroutine = coroutineBlock.createCoroutineUnintercepted(receiver, completion).intercepted()
            coroutine.resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // A failure while creating or starting the coroutine is reported to completion as well
            // as rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
