/*
 * Adapts an HTTP response to two Callback2 handlers for one AppLog event send. A response whose
 * ret is 200 passes its data object to the success handler. A transport error tags the request
 * payload with the event type and hands that payload to the failure handler.
 */
package report;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLog;

/**
 * AppLog 上报回调
 */
public final class AppLogReportCallback implements HttpTask.ResponseCallback {

    public final Callback2 failCallback;

    public final Callback2 successCallback;

    public final Integer eventType;

    public final JSONObject payload;

    public AppLogReportCallback(Callback2 successCallback,
                                JSONObject payload,
                                Integer eventType,
                                Callback2 failCallback) {
        this.successCallback = successCallback;
        this.payload = payload;
        this.eventType = eventType;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject result) {
        try {
            // A missing ret or data, or an exception thrown by the success handler, lands in the
            // catch below; any ret other than 200 invokes neither handler.
            int ret = result.getInt("ret");
            if (ret == 200) {
                JSONObject data = result.getJSONObject("data");
                successCallback.accept(data);
            }
        } catch (Exception e) {
            ReportLog.logWithTag("AppLogReporter", "sendEvent success, but parse result fail");
        }
    }

    @Override
    public final void onError(int errorCode) {
        ReportLog.logWithTag("AppLogReporter", "sendEvent fail, errorCode=", errorCode);
        try {
            // Writes into the caller's payload object itself; a null eventType is recorded as type
            // 1.
            payload.put("type", eventType != null ? eventType : 1);
        } catch (JSONException ignored) {
        }

        failCallback.accept(payload);
    }
}
