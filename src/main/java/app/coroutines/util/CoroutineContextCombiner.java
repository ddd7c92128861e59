/*
 * Serves as a folding step for coroutine contexts: each call adds the next Element onto the
 * accumulated context with plus and returns the combined context.
 */
package app.coroutines.util;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextCombiner implements Function2 {
    @Override
    public final Object invoke(Object accumulated, Object next) {
        CoroutineContext.Element element = (CoroutineContext.Element) next;
        return ((CoroutineContext) accumulated).plus(element);
    }
}
