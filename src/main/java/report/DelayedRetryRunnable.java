/*
 * Sends the retry for its stored count when run. RetryDelayRunnable parks it as the loader's
 * pending task while the app is in the background, and it runs on the next return to the
 * foreground.
 */
package report;

public final class DelayedRetryRunnable implements Runnable {
    public final RetryLoader loader;
    public final int retryCount;

    public DelayedRetryRunnable(RetryLoader loader, int retryCount) {
        this.loader = loader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        loader.sendRequest(retryCount);
    }
}
