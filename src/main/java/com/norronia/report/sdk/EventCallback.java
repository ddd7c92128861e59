package com.norronia.report.sdk;

/**
 * One-method result callback used by the SDK's tasks (inserts, AppLog retries).
 */
public interface EventCallback<T> {
    void onResult(T result);
}
