/*
 * Acts as an accumulator over coroutine context elements. It adds one for each element that
 * matches the entry stored under the same key in `collector.o`. A Job element is checked
 * differently from the rest: the code first walks it past any `ScopeCoroutine` wrappers, then
 * requires the same instance as the collector's job, and otherwise throws `IllegalStateException`.
 * Any other element must be identical to its stored counterpart, or the result becomes
 * `Int.MIN_VALUE`.
 */
package app.flow.check

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Counts the context elements that match the collector's context; Int.MIN_VALUE marks a mismatch.
 */
class SafeCollectorCheck<T>(val collector: SafeCollector<T>) :
    (Int, CoroutineContext.Element) -> Int {
    override fun invoke(
        count: Int,
        element: CoroutineContext.Element
        ): Int {
        val key = element.key
        val collectorJob = collector.o[key]

        // Job elements are compared by ancestry rather than directly, so an emission from a scope
        // coroutine nested under the collector's job still passes.
        if (key === Job) {
            val newValue = element as Job
            var job: Job? = newValue

            // Walk up through scope coroutines to the emitting parent job
            while (true) {
                // The loop stops at null, at `collectorJob` itself, or at the first job that is
                // not a `ScopeCoroutine`.
                if (job != null && job !== collectorJob && job is ScopeCoroutine<*>) {
                    val parent = JobSupport.b.get(job) as ChildHandle?
                    job = parent?.parent
                }
                else {
                    break
                }
            }
            // The check passes only when the walked-up job is the same instance as `collectorJob`.
            // Both being null also passes.
            check(job === collectorJob) {
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $job, expected child of $collectorJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }
            // When both jobs are null, nothing matched, so the count is unchanged: a count of 2
            // stays 2.
            if (collectorJob != null) return count + 1
            return count
        }
        else if (element !== collectorJob) {
            // The comparison is by identity, so a different instance under the same key is a
            // mismatch even if it is equal.
            return Integer.MIN_VALUE
        }
        return count + 1
    }
}
