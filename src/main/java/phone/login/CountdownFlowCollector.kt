package phone.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the remaining seconds from [count] down to 0, one per second.
 */
class CountdownFlowCollector(private val count: Int) {

    /**
     * For count 3 it emits 3, 2, 1, 0, each after a one second wait.
     */
    suspend fun FlowCollector<Int>.execute() {
        for (remaining in count downTo 0) {
            delay(1000L)
            emit(remaining)
        }
    }
}
