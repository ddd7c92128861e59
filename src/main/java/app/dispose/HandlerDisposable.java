/*
 * Disposable handle for a Runnable posted to a HandlerContext's Android Handler.
 */
package app.dispose;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {

    public final HandlerContext handler;

    public final Runnable task;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handler = handlerContext;
        this.task = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        // Removes only still-pending posts of this exact Runnable; a run already in progress is
        // not interrupted.
        this.handler.handler.removeCallbacks(this.task);
    }
}
