/*
 * Handles the reply to a report_event upload, and both paths set EventDispatcher.enabled to false.
 * On success the uploaded rows are deleted by id and EventDispatcher.flush runs again. On failure
 * its retry task is posted 30 seconds later.
 */
package com.norronia.report.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportEventCallback implements HttpRequest.ResponseCallback {
    public final List events;

    public ReportEventCallback(ArrayList arrayList) {
        this.events = arrayList;
    }

    @Override
    public final void onSuccess(JSONObject data) {
        EventDispatcher.enabled = false;
        EventDatabase.getInstance(ReportSdkCore.application).deleteEvents("report_event", ReportEventCallback.this.events);
        EventDispatcher.flush();
    }

    @Override
    public final void onError(int i) {
        EventDispatcher.enabled = false;
        EventDispatcher.handler.postDelayed(EventDispatcher.retryTask, 30000L);
    }
}
