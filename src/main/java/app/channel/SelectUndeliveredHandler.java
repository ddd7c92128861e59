/*
 * Callback run when an element offered through a select clause is not delivered: unless the stored
 * element is the very object BufferedChannelKt.l, it passes the element to the channel's
 * onUndeliveredElement handler in the select's coroutine context. The three invocation arguments
 * play no other part, except that the first is cast to Throwable.
 */
package app.channel;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.selects.SelectImplementation;
import kotlinx.coroutines.selects.SelectInstance;

public final class SelectUndeliveredHandler implements Function3 {
    public final Object element;
    public final BufferedChannel channel;
    public final SelectInstance select;

    public SelectUndeliveredHandler(Object element, BufferedChannel bufferedChannel, SelectInstance selectInstance) {
        this.element = element;
        this.channel = bufferedChannel;
        this.select = selectInstance;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable throwable = (Throwable) cause;
        AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.d;
        if (this.element != BufferedChannelKt.l) {
            // Casting select to SelectImplementation throws ClassCastException for any other
            // SelectInstance type.
            OnUndeliveredElementKt.callUndeliveredElement(this.channel.onUndeliveredElement, this.element, ((SelectImplementation) this.select).context);
        }
        return Unit.INSTANCE;
    }
}
