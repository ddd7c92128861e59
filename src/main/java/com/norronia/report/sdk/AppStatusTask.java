/*
 * Opens AppStatusActivity from the application context, passing the server's content text as an
 * extra when there is any.
 */
package com.norronia.report.sdk;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppStatusTask implements Runnable {
    public final JSONObject json;

    public AppStatusTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        String content = json.optString("content");
        Intent intent = new Intent(ReportSdkCore.application, AppStatusActivity.class);
        // optString gives an empty string for a missing key and the text null for a JSON null, so
        // both are left out.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            intent.putExtra("content", content);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReportSdkCore.application.startActivity(intent);
    }
}
