package app.coroutines.util;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold step that adds one element to the accumulated context. With plus, an element replaces any
 * existing element that has the same key.
 */
public final class CoroutineContextCombiner implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        return ((CoroutineContext) obj).plus(element);
    }
}
