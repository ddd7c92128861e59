/*
 * Response callback that discards both the parsed result and any error code.
 */
package com.norronia.report.sdk;

import org.json.JSONObject;

/**
 * 空实现回调
 */
public class NoOpCallback implements HttpRequest.ResponseCallback {
    @Override
    public final void onSuccess(JSONObject result) {
    }

    @Override
    public final void onError(int errorCode) {
    }
}
