/*
 * Fires a scheduled retry. It sends at once while the app is in the foreground; otherwise it parks
 * a DelayedRetryRunnable as the loader's pending task, replacing any earlier one, to run on the
 * next foreground.
 */
package report;

public final class RetryDelayRunnable implements Runnable {
    public final RetryLoader loader;
    public final int retryCount;

    public RetryDelayRunnable(RetryLoader loader, int retryCount) {
        this.loader = loader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        if (RetryLoader.isForeground) {
            loader.sendRequest(retryCount);
        } else {
            loader.pendingTask = new DelayedRetryRunnable(loader, retryCount);
        }
    }
}
