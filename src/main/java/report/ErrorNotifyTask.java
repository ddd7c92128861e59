/*
 * Runnable that reports a failed HttpTask to its callback. Whatever the exception, onError
 * receives code 0, and the exception itself is not passed on.
 */
package report;

public final class ErrorNotifyTask implements Runnable {
    public final HttpTask request;
    public final Exception exception;

    public ErrorNotifyTask(HttpTask task, Exception e) {
        request = task;
        exception = e;
    }

    @Override
    public final void run() {
        HttpTask request = this.request;
        exception.getMessage();
        request.callback.onError(0);
    }
}
