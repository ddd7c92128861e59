/*
 * Sends AppLog events to the report server and turns the server's verdict into local report
 * events. retryPendingEvents reads up to five stored rows from the applog_event table and posts
 * each key and value to the /jevent endpoint. On a ret of 200 it deletes the row and passes the
 * response data to handleEventResult. handleEventResult forwards accepted events to AppLog and,
 * for accepted and rejected ones alike, queues a report event tagged with jevent and notifies
 * ReportSdk. Rows whose send fails stay in the table for the next retry call.
 */
package report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLog;

/***
 * 上报 AppLog 事件
 */
public final class AppLogReporter {

    /**
     * 解析并处理 AppLog 接口返回
     */
    public static void handleEventResult(JSONObject result, Integer eventType) {
        try {
            // status, data.key and data.value are all required; a missing one throws
            // JSONException, and then nothing is forwarded or queued.
            int status = result.getInt("status");
            JSONObject data = result.getJSONObject("data");
            String key = data.getString("key");
            JSONObject value = data.getJSONObject("value");
            Map<String, Object> params;
            String jevent;
            // Only status 1 reaches AppLog, and only while AppLogLoader allows it; a null
            // eventType is sent as type 1.
            if (status == 1) {
                ReportLog.logWithTag("AppLogReporter", "handleEvent success, status=1, call AppLog.onEventV3. eventKey=",
                        key, "resultValue=", value, "eventType=", eventType);
                if (AppLogLoader.isAppLogEnabled("AppLogReporter.parseResult#onEventV3")) {
                    AppLog.onEventV3(key, value, eventType != null ? eventType : 1);
                }
                params = DeviceUtils.jsonToMap(value);
                jevent = "success";
            } else {
                ReportLog.logWithTag("AppLogReporter", "handleEvent success, status=0, ignore");
                params = DeviceUtils.jsonToMap(value);
                jevent = "fail";
            }

            // Adds the jevent marker to a new map: success for status 1, fail otherwise. Example:
            // value {"a":1} with status 0 queues {a=1, jevent=fail}.
            Map<String, Object> paramWithExtra = new HashMap<>(params);
            paramWithExtra.put("jevent", jevent);
            // An empty key skips both the queue and onEventRecorded, which may fire xh_main or
            // start AppLog.
            if (!TextUtils.isEmpty(key)) {
                ReportQueue.enqueue(key, System.currentTimeMillis(), paramWithExtra);
                ReportSdk.onEventRecorded(key);
            }
        } catch (JSONException e) {
            ReportLog.logWithTag("AppLogReporter", "handleEvent success, parse result fail, ignore");
        }
    }

    /**
     * 尝试重试发送未上报成功的 applog 事件
     */
    public static void retryPendingEvents() {
        Context ctx = ReportSdk.appContext;
        // 先加载上次未成功
        List<AppLogEvent> events = new ArrayList<>();
        ReportDatabase db = ReportDatabase.getInstance(ctx);
        SQLiteDatabase sDb = db.getDatabase();
        // A null database leaves the list empty, so the method logs and returns.
        if (sDb != null) {
            Cursor cursor = null;
            try {
                String selection = null;
                String[] selectionArgs = null;
                String groupBy = null;
                String having = null;
                String orderBy = null;
                // At most five rows per call, in no specified order; further rows wait for later
                // calls.
                String limit = "5";
                cursor = sDb.query("applog_event",
                        null,
                        selection,
                        selectionArgs,
                        groupBy,
                        having,
                        orderBy,
                        limit);

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                        String eventExtraEvents = cursor.getString(cursor.getColumnIndex("event_extra_events"));

                        AppLogEvent e = new AppLogEvent();
                        // A row whose JSON is unreadable or lacks key or value is skipped and not
                        // deleted here; a missing type defaults to 1.
                        try {
                            JSONObject json = new JSONObject(eventExtraEvents);
                            e.key = json.getString("key");
                            e.value = json.getJSONObject("value");
                            e.type = json.optInt("type", 1);
                            e.rowId = rowId;
                            events.add(e);
                        } catch (JSONException ignored) {
                        }

                    } while (cursor.moveToNext());
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (events.isEmpty()) {
            ReportLog.logWithTag("AppLogReporter", "retry handle AppLog events, no events");
            return;
        }

        for (final AppLogEvent event : events) {
            ReportLog.logWithTag("AppLogReporter", "retry send AppLog event,", event);
            String key = event.key;
            JSONObject value = event.value;
            Integer type = event.type;
            // On ret 200 the row is deleted by its rowId before the result is handled, so that row
            // is not sent again.
            Callback2 parseResult = new Callback2() {
                @Override
                public final void accept(Object o) {
                    JSONObject result = (JSONObject) o;

                    // 删除当前事件
                    ReportDatabase db = ReportDatabase.getInstance(ReportSdk.appContext);
                    db.deleteEvents("applog_event", Collections.singletonList(event.rowId));

                    // 处理返回
                    AppLogReporter.handleEventResult(result, event.type);
                }
            };
            // Failure only logs, and the row is left in the table for the next call.
            Callback2 fail = new Callback2() {
                @Override
                public final void accept(Object o) {
                    JSONObject result = (JSONObject) o;
                    ReportLog.logWithTag("AppLogReporter", "retry fail,", result);
                }
            };

            JSONObject requestParam = new JSONObject();
            try {
                requestParam.put("key", key);
                requestParam.put("value", value);
            } catch (JSONException ignored) {
            }

            String jevent = ReportUrlBuilder.buildUrl(ReportSdk.appContext, ReportSdk.getBaseUrl() + "/jevent");
            // requestParam is both the request body and the payload that the failure path tags
            // with the type.
            HttpTask task = new HttpTask(jevent, requestParam, new AppLogReportCallback(parseResult, requestParam, type, fail));
            task.execute();
        }
    }

    /**
     * AppLog 事件
     */
    public static final class AppLogEvent {
        /**
         * Stays -1 until filled from the table's _id column.
         */
        public long rowId = -1L;
        public String key;
        public JSONObject value;

        /**
         * 事件类型
         */
        public int type;

        @Override
        public final String toString() {
            return "AppLogEvent{" +
                    "rowId=" + rowId +
                    ", key='" + key + '\'' +
                    ", value=" + value +
                    ", type=" + type +
                    '}';
        }
    }
}
