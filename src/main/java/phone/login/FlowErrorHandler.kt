/*
 * Matches the shape of a flow error handler: it ignores the collector and the throwable and only
 * runs block.
 */
package phone.login

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler(
    private val block: () -> Unit
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        block.invoke()
    }
}
