package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.d1_2

/**
 * A [Closeable] [a0_2] backed by the context [a], which is handed to [d1_2.a] on [close].
 */
class d_2(context: CoroutineContext) : Closeable, a0_2 {
    val a: CoroutineContext = context

    /**
     * Closing passes context a and a null cause to d1_2.a.
     */
    override fun close() {
        d1_2.a(a, null)
    }

    override fun x(): CoroutineContext {
        return a
    }
}
