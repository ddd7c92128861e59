/*
 * When a result arrives, sends one ad-tracking record to the server. The record is a one-element
 * JSON array holding the stored key, the current time in milliseconds and, if present, the extras
 * map. The target URL is the config's deviceId field when that is non-empty, otherwise a fixed
 * host. "/adtrack" is appended to it and the result is passed through ReportUrlBuilder.
 */
package com.norronia.report.sdk;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AdTrackCallback implements EventCallback<Integer> {
    public final String key;
    public final Map extras;

    public AdTrackCallback(String key, Map extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final void onResult(Integer id) {
        ArrayList dataList = new ArrayList();
        HashMap dataMap = new HashMap();
        dataMap.put("key", AdTrackCallback.this.key);
        dataMap.put("ts", System.currentTimeMillis());
        Map extraMap = AdTrackCallback.this.extras;
        // A null extras map leaves the "ext" key out entirely rather than sending it as null.
        if (extraMap != null) {
            dataMap.put("ext", extraMap);
        }
        dataList.add(dataMap);
        Application application = ReportSdkCore.application;
        StringBuilder builder = new StringBuilder();
        XHReportConfig reportConfig = ReportSdkCore.config;
        StringBuilder builderAppend = builder.append(!TextUtils.isEmpty(reportConfig != null ? reportConfig.deviceId : null)
                ? (reportConfig != null ? reportConfig.deviceId : null)
                : "https://track.example").append("/adtrack");
        String urlBuilder = ReportUrlBuilder.buildUrl(application, builderAppend.toString());
        new HttpRequest(urlBuilder, new JSONArray(dataList), new NoOpCallback()).sendAsync();
    }
}
