/*
 * Runnable that sends the AppLogLoader request with the attempt count captured at creation;
 * RetryTask stores one as the loader's pendingTask while the app is in the background.
 */
package report;

public final class DelayedRetry implements Runnable {
    public final AppLogLoader loader;
    public final int retryCount;

    public DelayedRetry(AppLogLoader loader, int retryCount) {
        this.loader = loader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        loader.sendRequest(retryCount);
    }
}
