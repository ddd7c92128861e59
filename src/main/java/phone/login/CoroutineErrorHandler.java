/*
 * Coroutine exception handler that sends uncaught coroutine failures to the onError callback of a
 * shared CallbackHolder.
 */
package phone.login;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final CallbackHolder callbacks;

    public CoroutineErrorHandler(CallbackHolder callbackHolder) {
        // Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
        // element in a context as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.callbacks = callbackHolder;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // The field is read when the failure happens, so an onError set after construction is
        // still used. If onError is null, the exception is dropped.
        CallbackHolder h = callbacks;
        NetErrorHandler handler = h.onError;
        if (handler != null) {
            handler.invoke(throwable);
        }
    }
}
