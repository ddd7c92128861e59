/*
 * Stores one report event as a row in the report_event table of the shared event database, inside
 * a transaction. The row holds the key, the timestamp and, optionally, the extras as JSON. Each
 * failure path reports 0 through a new AdTrackCallback, while a successful insert reports nothing
 * here.
 */
package app.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norronia.report.sdk.AdTrackCallback;
import com.norronia.report.sdk.EventDatabase;
import com.norronia.report.sdk.ReportSdkCore;

import java.util.Map;

import org.json.JSONObject;

public final class EventInsertTask implements Runnable {

    public final String eventKey;
    public final long timestamp;
    public final Map extras;

    public EventInsertTask(String eventKey, long timestamp, Map extras) {
        this.eventKey = eventKey;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        EventDatabase eventDatabase = EventDatabase.getInstance(ReportSdkCore.application);
        eventDatabase.getClass();
        String key = this.eventKey;
        Map extras = this.extras;
        AdTrackCallback callback = new AdTrackCallback(key, extras);
        SQLiteDatabase database = eventDatabase.openDatabase();
        // With no database available, failure is reported and the insert is skipped.
        if (database == null) {
            callback.onResult(0);
        } else {
            try {
                database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("event_key", key);
                values.put("event_timestamp", timestamp);
                // Null extras leave the column unset; otherwise the map becomes a JSON object
                // string such as {"a":1}.
                if (extras != null)
                    values.put("event_extra_events", new JSONObject(extras).toString());
                long rowId = database.insert("report_event", null, values);
                // SQLiteDatabase.insert returns -1 on error; the transaction is then left
                // unmarked, so endTransaction rolls it back.
                if (rowId == -1) {
                    callback.onResult(0);
                } else {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(0);
            } finally {
                try {
                    // endTransaction commits only if setTransactionSuccessful ran; any exception
                    // it throws is swallowed.
                    database.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }

}
