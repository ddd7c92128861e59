/*
 * Flow body for a countdown: each value is emitted after a one-second delay, so 3 yields 3, 2, 1,
 * 0 over four seconds. A negative count emits nothing.
 */
package phone.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时：每隔一秒依次发射 defaultCount 到 0。
 */
class CountdownFlow(
    private val defaultCount: Int
) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        for (i in defaultCount downTo 0) {
            delay(1000L)
            collector.emit(i)
        }
    }
}
