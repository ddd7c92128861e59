/*
 * Wraps one call to AppLogLoader.sendRetryRequest with a fixed attempt number, so it can be posted
 * or run later as a Runnable.
 */
package com.norronia.report.sdk;

public class RetryTask implements Runnable {
    public final AppLogLoader loader;
    public final int attempt;

    public RetryTask(AppLogLoader loader, int attempt) {
        this.loader = loader;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        loader.sendRetryRequest(attempt);
    }
}
