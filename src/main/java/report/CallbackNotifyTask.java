/*
 * Runnable that delivers a stored error code to an HttpTask callback's onError, so the
 * notification can be posted to another thread's queue.
 */
package report;

public final class CallbackNotifyTask implements Runnable {
    public final HttpTask request;
    public final int code;

    public CallbackNotifyTask(HttpTask task, int i) {
        request = task;
        code = i;
    }

    @Override
    public final void run() {
        request.callback.onError(code);
    }
}
