/*
 * Builds and collects a countdown flow: the start callback runs with the given scope before the
 * first value, each number from count down to 0 reaches onFlowCollect about a second apart, and
 * the completion callback runs when the flow ends. Failures raised upstream of catch are logged
 * rather than rethrown.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import phonelogin.ui.IntFlowCollector

/**
 * Runs the countdown flow, notifying start, completion and each emitted value;
 * errors are logged instead of being rethrown.
 */
class FlowPipelineCollector(
    private val count: Int,
    private val onFlowStartAction: (CoroutineScope) -> Unit,
    private val onFlowComplete: () -> Unit,
    private val onFlowCollect: (Int) -> Unit,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val countdown = CountdownFlowCollector(count)
        val startAction = FlowStartAction(onFlowStartAction, coroutineScope)
        val completionAction = FlowCompletionAction(onFlowComplete)
        // Operator order matters: onCompletion sits before catch, so it still fires when the
        // countdown or start callback fails, and catch covers only the stages above it, not
        // onFlowCollect. With count 3, the values 3, 2, 1, 0 arrive over about four seconds.
        flow<Int> { with(countdown) { execute() } }
            .onStart { with(startAction) { execute() } }
            .onCompletion { cause -> with(completionAction) { execute(cause) } }
            .catch { error -> FlowErrorLogger(error).log() }
            .collect(IntFlowCollector(onFlowCollect))
    }
}
