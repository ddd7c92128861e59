/*
 * Runnable posted by retryLoad that, when it fires, sends the loader's request with the retry
 * count fixed at scheduling time.
 */
package com.norronia.report.sdk;

public class RetryRunnable implements Runnable {
    public final BaseReportLoader loader;
    public final int retryCount;

    public RetryRunnable(BaseReportLoader baseReportLoader, int retryCount) {
        this.loader = baseReportLoader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        loader.sendRetryRequest(retryCount);
    }
}
