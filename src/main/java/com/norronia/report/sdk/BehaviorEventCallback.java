/*
 * Handles the reply to a behavior-event upload, and both paths clear the uploading flag. On
 * success the uploaded rows are deleted from behavior_event and another flush is queued. On
 * failure a flush is retried after 30 seconds.
 */
package com.norronia.report.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BehaviorEventCallback implements HttpRequest.ResponseCallback {
    /**
     * Row ids of the uploaded events; deleteEvents reads each element as a Long.
     */
    public final List events;

    public BehaviorEventCallback(ArrayList arrayList) {
        this.events = arrayList;
    }

    @Override
    public final void onSuccess(JSONObject data) {
        BehaviorReporter.uploading = false;
        EventDatabase.getInstance(ReportSdkCore.application).deleteEvents("behavior_event", BehaviorEventCallback.this.events);
        BehaviorReporter.flushBehaviorEvents();
    }

    @Override
    public final void onError(int i) {
        BehaviorReporter.uploading = false;
        BehaviorReporter.handler.postDelayed(BehaviorReporter.timeoutTask, 30000L);
    }
}
