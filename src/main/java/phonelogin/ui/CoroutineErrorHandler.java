/*
 * Coroutine context element that passes a failure's Throwable to the failureHandler of its
 * CallbackHolder.
 */
package phonelogin.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements kotlinx.coroutines.x_2 {
    public final CallbackHolder holder;

    public CoroutineErrorHandler(CallbackHolder callbackHolder) {
        super(kotlinx.coroutines.x_2.a_2.a);
        this.holder = callbackHolder;
    }

    @Override // kotlinx.coroutines.x_2
    public final void O(CoroutineContext coroutineContext, Throwable th) {
        // The handler is read when the failure happens, so one set after this element was built is
        // still used; with none set, the throwable is dropped.
        Function1 function1 = this.holder.failureHandler;
        if (function1 != null) {
            function1.invoke(th);
        }
    }
}
