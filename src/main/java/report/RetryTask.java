/*
 * Runs one delayed AppLogLoader retry. In the foreground it sends the request at once; otherwise
 * it stores a DelayedRetry with the same count as the loader's pendingTask, replacing any earlier
 * one.
 */
package report;

/**
 * 重试任务，这里要看一下是否在前台，没在前台的话就要做个延迟复写引用
 */
public final class RetryTask implements Runnable {
    public final AppLogLoader loader;
    public final int retryCount;

    public RetryTask(AppLogLoader loader, int retryCount) {
        this.loader = loader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        AppLogLoader loader = this.loader;
        int count = retryCount;
        if (RetryLoader.isForeground) {
            loader.sendRequest(count);
        } else {
            loader.pendingTask = new DelayedRetry(loader, count);
        }
    }
}
