/*
 * Turns the outcome of one HTTP send into calls on two event callbacks. A response with ret 200
 * hands its data object to retryCallback, and any other ret is dropped. A missing field or an
 * exception from the callback is logged as a parse failure. On a send error the request body gets
 * a type field, 1 when eventType is null, and goes to failCallback.
 */
package com.norronia.report.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSendCallback implements HttpRequest.ResponseCallback {
    public final EventCallback retryCallback;
    public final JSONObject eventJson;
    public final Integer eventType;
    public final EventCallback failCallback;

    public ReportSendCallback(RetrySuccessCallback retryCallback, JSONObject eventJson, Integer eventType, RetryFailCallback failCallback) {
        this.retryCallback = retryCallback;
        this.eventJson = eventJson;
        this.eventType = eventType;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                JSONObject result = response.getJSONObject("data");
                retryCallback.onResult(result);
            }
        } catch (Exception e) {
            ReportLog.logAll("AppLogReporter", "sendEvent success, but parse result fail");
        }
    }

    @Override
    public final void onError(int errorCode) {
        ReportLog.logAll("AppLogReporter", "sendEvent fail, errorCode=", errorCode);
        try {
            eventJson.put("type", eventType != null ? eventType : 1);
        } catch (JSONException ignored) {
        }
        failCallback.onResult(eventJson);
    }
}
