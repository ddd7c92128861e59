/*
 * Counts down from count in one-second steps and collects each value in place, calling the start
 * hook with the receiving scope first and the completion hook when the flow ends.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.flowCollectSuspend(
    count: Int,
    startAction: (CoroutineScope) -> Unit,
    completionAction: () -> Unit,
    collectAction: (Int) -> Unit
) {
    flow {
        val countdown = object {
            var currentCount: Int = count
        }

        countdown.currentCount = count

        // A count of 3 emits 3, 2, 1, then 0, and a count of zero or less emits only 0.
        while (countdown.currentCount > 0) {
            emit(countdown.currentCount)
            delay(1000)
            countdown.currentCount--
        }
        emit(0)
    }.onStart {
        startAction(this@flowCollectSuspend)
    }.onCompletion {
        completionAction()
    }.catch { e ->
        // 处理异常
        e.printStackTrace()
    }.collect {
        collectAction(it)
    }
}
