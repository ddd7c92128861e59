package phone.login

import com.callaren.phonelogin.data.OneKeyLoginResultBean
import kotlinx.coroutines.CoroutineScope

/** The one-key sign-in request of state (null when none is set). */
class PendingActionCoroutine(
    private val state: CallbackHolder
) : suspend (CoroutineScope) -> OneKeyLoginResultBean? {
    override suspend fun invoke(scope: CoroutineScope): OneKeyLoginResultBean? = state.onRequest?.invoke()
}
