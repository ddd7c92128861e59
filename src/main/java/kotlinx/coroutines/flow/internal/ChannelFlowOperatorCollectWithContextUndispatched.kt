/*
 * Suspending extension that passes the collector straight to e and does nothing else.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChannelFlowOperator<Any, Any>.collectWithContextUndispatched(collector: FlowCollector<Any>) {
    e(collector)
}
