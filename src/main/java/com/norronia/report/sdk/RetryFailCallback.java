/*
 * Logs the failed request body, with its added type, and does nothing else.
 */
package com.norronia.report.sdk;

import org.json.JSONObject;

public class RetryFailCallback implements EventCallback<JSONObject> {

    @Override
    public final void onResult(JSONObject eventJson) {
        ReportLog.logAll("AppLogReporter", "retry fail,", eventJson);
    }
}
