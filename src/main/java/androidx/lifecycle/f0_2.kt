@file:JvmName("f0_2")

package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.s1_2

/**
 * Returns the scope kept in this [e0_2]'s tags under [JOB_KEY], storing a new [d_2] there
 * when none is present yet.
 */
fun e0_2.a(): kotlinx.coroutines.a0_2 {
    val tags = this.a
    val scope = (if (tags == null) {
        null
    } else {
        // The lookup holds the tags map's lock while reading JOB_KEY.
        synchronized(tags) {
            this.a.get(JOB_KEY)
        }
    }) as kotlinx.coroutines.a0_2?
    if (scope != null) {
        return scope
    }
    // A new scope is made only when the tags map is null or holds no a0_2 under JOB_KEY.
    val job = s1_2(null)
    // Reads the dispatchers holder before the main dispatcher is used.
    val defaultScheduler = kotlinx.coroutines.l0_2.a
    val context: CoroutineContext = job + kotlinx.coroutines.internal.n_2.a.W()
    return this.d(d_2(context), JOB_KEY) as kotlinx.coroutines.a0_2
}

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
