/*
 * Suspends while PendingActionCoroutine(state) runs in context. withContext then returns to the
 * caller's context, so onResult is called there. A null result or a null onResult delivers
 * nothing.
 */
package phone.login

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 在指定上下文中执行操作，结果非空时回调给 state。
 */
class LoginCoroutine(
    private val context: CoroutineContext,
    private val state: CallbackHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(context, PendingActionCoroutine(state))
        if (result != null) {
            state.onResult?.invoke(result)
        }
    }
}
