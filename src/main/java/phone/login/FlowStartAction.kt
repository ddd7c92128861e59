/*
 * Adapts a scope-taking callback for onStart, calling it with the scope captured at construction
 * instead of the flow collector.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FlowStartAction(
    private val action: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope,
) {

    suspend fun FlowCollector<*>.execute() {
        this@FlowStartAction.action(this@FlowStartAction.scope)
    }
}
