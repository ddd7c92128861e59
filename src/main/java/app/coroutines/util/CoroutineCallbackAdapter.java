/*
 * Packs three different callback bodies into one Function3, picking one by the kind integer given
 * at construction, and casts the receiver to a different type for each kind. Kind 0 passes the
 * first argument as a Throwable to a Function1 receiver. Kind 1 builds a SelectUndeliveredHandler
 * from the select instance, the third argument and a BufferedChannel receiver. Any other kind
 * calls b() on a SemaphoreAndMutexImpl receiver.
 */
package app.coroutines.util;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.channel.SelectUndeliveredHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class CoroutineCallbackAdapter implements Function3 {
    public final int kind;
    public final Object receiver;

    public CoroutineCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object select, Object param, Object inRegistrationPhase) {
        // The receiver must match the kind, or the cast in the chosen branch throws
        // ClassCastException. No branch reads the second argument.
        int i = this.kind;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CancellableContinuationImpl.f;
                ((Function1) obj).invoke((Throwable) select);
                return Unit.INSTANCE;
            case 1:
                SelectInstance selectInstance = (SelectInstance) select;
                AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.d;
                return new SelectUndeliveredHandler(inRegistrationPhase, (BufferedChannel) obj, selectInstance);
            // Any kind other than 0 or 1 lands here, and this branch reads none of the three
            // arguments.
            default:
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SemaphoreAndMutexImpl.c;
                ((SemaphoreAndMutexImpl) obj).b();
                return Unit.INSTANCE;
        }
    }
}
