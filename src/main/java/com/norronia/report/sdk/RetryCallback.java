/*
 * Turns the reply to a loader request into either acceptance or another retry with backoff.
 */
package com.norronia.report.sdk;

import org.json.JSONObject;

public class RetryCallback implements HttpRequest.ResponseCallback {
    public final BaseReportLoader loader;

    public RetryCallback(BaseReportLoader baseReportLoader) {
        this.loader = baseReportLoader;
    }

    @Override
    public final void onSuccess(JSONObject data) {
        int ret = data.optInt("ret");
        BaseReportLoader baseLoader = RetryCallback.this.loader;
        if (ret == 200) {
            JSONObject jsonObjData = data.optJSONObject("data");
            // Acceptance needs ret 200, a "data" object and a true parseResponse. Anything else,
            // e.g. {"ret":200,"data":{"cid":0}} for the promotion loader, falls through to
            // retryLoad(false).
            if (jsonObjData != null && baseLoader.parseResponse(jsonObjData)) {
                return;
            }
        }
        RetryCallback.this.loader.retryLoad(false);
    }

    @Override
    public final void onError(int i) {
        RetryCallback.this.loader.retryLoad(false);
    }
}
