/*
 * Starts a loader's first attempt through retryLoad(true), which sends without delay.
 */
package report;

public final class RetryLoadRunnable implements Runnable {
    public final RetryLoader loader;

    public RetryLoadRunnable(RetryLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.retryLoad(true);
    }
}
