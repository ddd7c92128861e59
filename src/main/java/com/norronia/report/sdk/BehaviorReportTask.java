/*
 * Uploads stored behavior events as one JSON array. run reads rows from the event database and
 * turns each into a map. Each map holds the row's key, its optional attributes and a fresh set of
 * device and app fields. The array is then posted asynchronously with a callback that holds the
 * row ids. The static BehaviorReporter.uploading flag keeps two batches from being in flight at
 * once: run returns early while it is set, and sets it just before sending.
 */
package com.norronia.report.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import com.norronia.openid.sdk.XHOpenIDSdk;

/**
 * Sends one batch of stored "behavior_event" rows. It runs on the BehaviorReporter thread.
 */
public final class BehaviorReportTask implements Runnable {
    @Override
    public final void run() {
        // A run that finds a batch in flight does nothing and is not requeued here, so a later
        // post is needed to pick up the remaining rows.
        if (BehaviorReporter.uploading) {
            ReportLog.log("Pre behavior report is requesting, will pending");
            return;
        }
        ArrayList<EventRecord> events = EventDatabase.getInstance(ReportSdkCore.application).queryEvents("behavior_event", "5");

        // With no stored rows nothing is sent and the uploading flag stays untouched.
        if (events.isEmpty()) {
            ReportLog.log("The behavior report data is empty");
            return;
        }

        ArrayList<Map<String, Object>> eventList = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        for (EventRecord event : events) {
            Map<String, Object> data = new HashMap<>();
            data.put("eventId", event.key);
            if (event.extras != null) {
                data.put("attributes", event.extras);
            }
            // Device fields are rebuilt for every row, so each event's "ts" is taken when the
            // batch is packed, not when the event was recorded.
            Context context = ReportSdkCore.application;
            Map<String, Object> extras = new HashMap<>();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            extras.put("w", String.valueOf(displayMetrics.widthPixels));
            extras.put("h", String.valueOf(displayMetrics.heightPixels));
            extras.put("model", Build.MODEL);
            extras.put("manu", Build.MANUFACTURER);
            extras.put("brand", Build.BRAND);
            extras.put("sysv", String.valueOf(Build.VERSION.SDK_INT));
            extras.put("locale", Locale.getDefault().getCountry());
            extras.put("opcode", ReportSdkCore.getPrivacyProvider().getOpcode());
            extras.put("net", String.valueOf(DeviceInfo.getNetworkType(context)));
            extras.put("sdkna", "4.0.7");
            extras.put("appv", XHOpenIDSdk.getAppVersion(context));
            extras.put("appvn", String.valueOf(XHOpenIDSdk.getAppVersionCode(context)));
            extras.put("app", context.getPackageName());
            extras.put("anid", "");
            extras.put("oaid", ReportSdkCore.sessionTag);
            // a_code is encoded once and cached in ReportUrlBuilder.aCode, which the URL builder
            // shares; later rows and runs reuse it even if the raw value changes.
            if (TextUtils.isEmpty(ReportUrlBuilder.aCode)) {
                ReportUrlBuilder.aCode = XHOpenIDSdk.encode(ReportSdkCore.getPrivacyProvider().getRawACode());
            }
            extras.put("a_code", ReportUrlBuilder.aCode);
            // o_code stays empty while sessionTag is empty; once it is set, the first encoding is
            // cached in ReportUrlBuilder.oCode and reused even if sessionTag later differs.
            String oaid = ReportSdkCore.sessionTag;
            String oCode;
            if (TextUtils.isEmpty(oaid)) {
                oCode = "";
            } else {
                if (TextUtils.isEmpty(ReportUrlBuilder.oCode)) {
                    ReportUrlBuilder.oCode = XHOpenIDSdk.encode(oaid);
                }
                oCode = ReportUrlBuilder.oCode;
            }
            extras.put("o_code", oCode);
            // Both token and tk carry the appId, or an empty string while config is null.
            extras.put("token", ReportSdkCore.config != null ? ReportSdkCore.config.appId : "");
            extras.put("tk", ReportSdkCore.config != null ? ReportSdkCore.config.appId : "");
            extras.put("plat", "a");
            extras.put("channel", DeviceInfo.getBuildChannel(context));
            extras.put("ts", String.valueOf(System.currentTimeMillis()));
            String userId = null;
            if (!TextUtils.isEmpty(userId)) {
                extras.put("userId", userId);
            }
            String jChannel = ReportSdkCore.getAppKey();
            if (!TextUtils.isEmpty(jChannel)) {
                extras.put("jchannel", jChannel);
            }
            // Device fields share one flat map with eventId and attributes; none of their keys
            // collide with those two.
            data.putAll(extras);
            eventList.add(data);
            // ids keeps the same order as eventList, so the callback can delete exactly the rows
            // that were sent.
            ids.add(event.id);
        }

        String url = ReportSdkCore.getBaseUrl() + "/";
        // JSONArray built from a collection wraps each map as a JSON object.
        JSONArray jsonArray = new JSONArray(eventList);
        HttpRequest request = new HttpRequest(url, jsonArray, new BehaviorEventCallback(ids));
        // Set before sending so a run posted meanwhile sees the batch in flight.
        // BehaviorEventCallback clears it.
        BehaviorReporter.uploading = true;
        request.sendAsync();
    }
}
