/*
 * Retries AppLog events stored in the applog_event table and handles what the server sends back.
 * retryPendingEvents reads up to five rows, parses each event_extra_events JSON into an
 * AppLogEvent, and posts its key and value to the /jevent endpoint through HttpRequest.
 * ReportSendCallback passes the data of a ret 200 response to RetrySuccessCallback, which deletes
 * the row and calls reportResult. reportResult forwards a status 1 result to AppLog.onEventV3 when
 * AppLog is enabled, and for either status saves the value map with a jevent marker through
 * EventDispatcher.
 */
package com.norronia.report.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppLog event reporter.
 */
public abstract class AppLogReporter {

    /**
     * Expects an int status and a data object holding a string key and an object value; a missing
     * field throws JSONException, which is logged, and nothing is saved.
     */
    public static void reportResult(JSONObject response, Integer eventType) {
        try {
            int status = response.getInt("status");
            JSONObject data = response.getJSONObject("data");
            String key = data.getString("key");
            JSONObject value = data.getJSONObject("value");

            HashMap javaMap;
            String eventValue;
            // Only status 1 reaches AppLog; any other status is still saved, marked fail.
            if (status == 1) {
                ReportLog.logAll("AppLogReporter", "handleEvent success, status=1, call AppLog.onEventV3. eventKey=", key, "resultValue=", value, "eventType=", eventType);
                if (AppLogLoader.checkAppLogEnabled("AppLogReporter.parseResult#onEventV3")) {
                    AppLog.onEventV3(key, value, eventType);
                }
                javaMap = DeviceInfo.jsonToMap(value);
                eventValue = "success";
            } else {
                ReportLog.logAll("AppLogReporter", "handleEvent success, status=0, ignore");
                javaMap = DeviceInfo.jsonToMap(value);
                eventValue = "fail";
            }
            // The parsed map is copied so jevent can be added; for example value {"a":1} with
            // status 1 is saved as {a=1, jevent=success}.
            HashMap<String, Object> eventData = new HashMap<>(javaMap);
            eventData.put("jevent", eventValue);
            boolean initialized = ReportSdkCore.initialized;
            // An empty key skips both the save and the handled notification.
            if (!TextUtils.isEmpty(key)) {
                EventDispatcher.saveEvent(key, System.currentTimeMillis(), eventData);
                ReportSdkCore.onEventHandled(key);
            }
        } catch (JSONException e) {
            ReportLog.logAll("AppLogReporter", "handleEvent success, parse result fail, ignore");
        }
    }

    /**
     * Reads pending rows and sends each one; a missing database or a failed query leaves the list
     * empty, which is logged and ends the call.
     */
    public static void retryPendingEvents() {
        EventDatabase database = EventDatabase.getInstance(ReportSdkCore.application);
        final String TABLE_NAME = "applog_event";
        ArrayList<AppLogEvent> pendingEvents = new ArrayList<>();
        SQLiteDatabase db = database.openDatabase();
        if (db != null) {
            try {
                // Passed as the query's limit, so at most five events are retried per call and the
                // rest wait for a later call.
                String maxSize = "5";
                try (Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, maxSize)) {
                    final String COLUMN_ID = "_id";
                    final String COLUMN_VALUE = "event_extra_events";
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            long rowId = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
                            String eventExtra = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));

                            AppLogEvent appLogEvent = new AppLogEvent();
                            // rowId is set only after parsing succeeds; a row whose JSON lacks key
                            // or value is skipped and stays in the table.
                            appLogEvent.rowId = -1;
                            try {
                                JSONObject jsonValue = new JSONObject(eventExtra);
                                appLogEvent.eventKey = jsonValue.getString("key");
                                appLogEvent.eventValue = jsonValue.getJSONObject("value");
                                // A stored event without a type is treated as type 1.
                                appLogEvent.eventType = jsonValue.optInt("type", 1);
                                appLogEvent.rowId = rowId;
                                pendingEvents.add(appLogEvent);
                            } catch (JSONException ignored) {
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ignored) {
            }
        }

        if (pendingEvents.isEmpty()) {
            ReportLog.logAll("AppLogReporter", "retry handle AppLog events, no events");
            return;
        }
        // Rows are deleted only in RetrySuccessCallback, so an event whose send fails stays stored
        // for a later retry.
        for (AppLogEvent appLogEvent : pendingEvents) {
            ReportLog.logAll("AppLogReporter", "retry send AppLog event,", appLogEvent);
            retrySendEvent(appLogEvent.eventKey, appLogEvent.eventValue, appLogEvent.eventType, appLogEvent);
        }
    }

    /**
     * The body carries only key and value; the type goes separately to ReportSendCallback for the
     * failure log and to RetrySuccessCallback through appLogEvent for AppLog.
     */
    private static void retrySendEvent(String eventKey, JSONObject eventValue, Integer eventType, AppLogEvent appLogEvent) {
        RetrySuccessCallback retrySuccessCallback = new RetrySuccessCallback(appLogEvent);
        RetryFailCallback retryFailCallback = new RetryFailCallback();

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("key", eventKey);
            requestJson.put("value", eventValue);
        } catch (JSONException ignored) {
        }
        String baseUrl = ReportUrlBuilder.buildUrl(ReportSdkCore.application, ReportSdkCore.getBaseUrl() + "/jevent");
        ReportSendCallback sendCallback = new ReportSendCallback(retrySuccessCallback, requestJson, eventType, retryFailCallback);
        new HttpRequest(baseUrl, requestJson, sendCallback).sendAsync();
    }

    /**
     * Holds one row read back from applog_event; rowId names the row to delete once a resend
     * succeeds.
     */
    public static class AppLogEvent {
        public long rowId;
        public String eventKey;
        public JSONObject eventValue;
        public int eventType;

        @Override
        public final String toString() {
            return "AppLogEvent{" +
                    "rowId=" + rowId +
                    ", key='" + eventKey + '\'' +
                    ", value=" + eventValue +
                    ", type=" + eventType +
                    '}';
        }
    }
}
