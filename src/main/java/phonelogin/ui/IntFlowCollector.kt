/*
 * Converts each emitted value to Int and passes it to the callback; any non-Number value makes the
 * cast throw.
 */
package phonelogin.ui

import kotlinx.coroutines.flow.FlowCollector

class IntFlowCollector(private val callback: (Int) -> Unit) : FlowCollector<Any?> {
    suspend override fun emit(`value`: Any?) {
        val intValue = (value as Number).toInt()
        callback(intValue)
    }
}
