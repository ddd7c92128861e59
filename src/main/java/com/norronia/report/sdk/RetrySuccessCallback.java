/*
 * After a successful resend, deletes the event's applog_event row and then passes the response
 * data to AppLogReporter.reportResult with the stored type.
 */
package com.norronia.report.sdk;

import java.util.Collections;

import org.json.JSONObject;

public class RetrySuccessCallback implements EventCallback<JSONObject> {
    public final AppLogReporter.AppLogEvent appLogEvent;

    public RetrySuccessCallback(AppLogReporter.AppLogEvent appLogEvent) {
        this.appLogEvent = appLogEvent;
    }

    @Override
    public final void onResult(JSONObject response) {
        EventDatabase database = EventDatabase.getInstance(ReportSdkCore.application);
        // The row is deleted before parsing, so a malformed response does not leave the event to
        // be retried again.
        database.deleteEvents("applog_event", Collections.singletonList(appLogEvent.rowId));
        AppLogReporter.reportResult(response, appLogEvent.eventType);
    }
}
