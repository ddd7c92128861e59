/*
 * Flow body that emits nothing: each time it is collected, it calls block with the scope captured
 * at construction.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowAction(
    private val block: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        block.invoke(scope)
    }
}
