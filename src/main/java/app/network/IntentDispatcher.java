/*
 * Binds an IntentRouter callback to one intent as a Runnable, so whatever runs it delivers that
 * intent to the callback's onIntent.
 */
package app.network;

import android.content.Intent;

public final class IntentDispatcher implements Runnable {

    public final IntentRouter.IntentCallback callback;

    public final Intent intent;

    public IntentDispatcher(IntentRouter.IntentCallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.callback.onIntent(this.intent);
    }
}
