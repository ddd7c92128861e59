/*
 * Listener that scheduleWhenVisible adds to the activity tracker, holding the loader to retry.
 */
package com.norronia.report.sdk;

public class RetryVisibleListener implements OnAppVisibleListener {
    public final BaseReportLoader loader;

    public RetryVisibleListener(BaseReportLoader baseReportLoader) {
        this.loader = baseReportLoader;
    }
}
