/*
 * Stores one event as a report_event row so a later flush can upload it. When the database cannot
 * be opened, or the insert throws, the event is sent at once through ReportSender instead.
 */
package report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import org.json.JSONObject;

/**
 * 插入数据，数据库不可用时直接发送
 */
public final class InsertEventTask implements Runnable {
    /**
     * 事件key
     */
    public final String key;
    /**
     * 事件触发的时间戳
     */
    public final long timestamp;
    /**
     * 事件携带的参数
     */
    public final Map<String, Object> extras;

    public InsertEventTask(String key, long timestamp, Map<String, Object> extras) {
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        ReportDatabase reportDatabase = ReportDatabase.getInstance(ReportSdk.appContext);
        ReportSender sender = new ReportSender(key, extras);
        SQLiteDatabase database = reportDatabase.database();
        // ReportSender.accept does not read this value.
        Integer code = 0;
        if (database == null) {
            sender.accept(code);
        } else {
            try {
                database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("event_key", key);
                // The stored timestamp is the one captured at enqueue time, not the time this task
                // runs.
                values.put("event_timestamp", Long.valueOf(timestamp));
                if (extras != null) {
                    // Extras are saved as JSON text. With null extras the column stays NULL, and
                    // ReportDatabase.queryEvents reads the event back with null extras.
                    values.put("event_extra_events", new JSONObject(extras).toString());
                }
                database.insert("report_event", null, values);
                // Without this call endTransaction rolls the insert back, so a failed step leaves
                // no partial row.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                sender.accept(code);
            } finally {
                try {
                    database.endTransaction();
                } catch (Exception ignored) {}
            }
        }
    }
}
