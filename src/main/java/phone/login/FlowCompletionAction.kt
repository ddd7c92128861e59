/*
 * Adapts a no-argument callback for onCompletion, running it the same way whatever cause is
 * passed.
 */
package phone.login

import kotlinx.coroutines.flow.FlowCollector

class FlowCompletionAction(private val action: () -> Unit) {

    suspend fun FlowCollector<*>.execute(cause: Throwable?) {
        this@FlowCompletionAction.action()
    }
}
