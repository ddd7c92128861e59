/*
 * Callback that hands its stored element to the given onUndeliveredElement function, using the
 * coroutine context passed as the third argument; the first argument is only cast to Throwable and
 * the second is ignored.
 */
package app.channel;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class UndeliveredCallback implements Function3 {
    public final Function1 onUndeliveredElement;
    public final Object element;

    public UndeliveredCallback(Object element, Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
        this.element = element;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable throwable = (Throwable) cause;
        AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.d;
        // The third argument must be a CoroutineContext or null, or the cast throws
        // ClassCastException.
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndeliveredElement, this.element, (CoroutineContext) context);
        return Unit.INSTANCE;
    }
}
