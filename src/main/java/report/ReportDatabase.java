/*
 * Singleton SQLiteOpenHelper for the SDK's event storage. onCreate creates report_event,
 * behavior_event and applog_event, and the read and delete methods take the table name as an
 * argument. Every access goes through database(), which opens the writable database lazily and
 * returns null on failure. Each caller treats null as storage being unavailable and returns
 * without error.
 */
package report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 上报数据存储
 */
public final class ReportDatabase extends SQLiteOpenHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance; only
     * the first context passed is kept.
     */
    public static volatile ReportDatabase instance;

    /**
     * Incremented on every database() call; an open is attempted when the count first reaches 1 or
     * whenever no database is held.
     */
    public final AtomicInteger openCount = new AtomicInteger(0);
    public SQLiteDatabase database;

    public ReportDatabase(Context context) {
        super(context, "fun_report_sdk_v4.db", null, 1);
    }

    public static ReportDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportDatabase.class) {
                if (instance == null) instance = new ReportDatabase(context);
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE report_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "event_key TEXT NOT NULL ,"
                + "event_extra_events TEXT ,"
                + "event_timestamp LONG)");

        db.execSQL("CREATE TABLE behavior_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "event_key TEXT NOT NULL ,"
                + "event_extra_events TEXT ,"
                + "event_timestamp LONG)");

        db.execSQL("CREATE TABLE applog_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "event_extra_events TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Nullable
    public final SQLiteDatabase database() {
        try {
            // After a failed open the field is null, so the next call tries getWritableDatabase
            // again.
            if (openCount.incrementAndGet() == 1 || database == null) {
                database = getWritableDatabase();
            }
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
        }
        return database;
    }

    public final void deleteEvents(String table, List<Long> ids) {
        SQLiteDatabase database = database();
        if (database == null) {
            return;
        }
        try {
            database.beginTransaction();
            // Each id is deleted by its own bound _id = ? statement inside one transaction. An
            // exception part way through rolls back the whole batch, and ids not in the table are
            // skipped without error.
            for (Long id : ids) {
                database.delete(table, "_id = ?", new String[]{String.valueOf(id)});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {database.endTransaction();} catch (Exception ignored) {}
        }
    }

    /**
     * limit is passed as SQLite LIMIT text, so "20" returns at most 20 rows. With no ORDER BY, the
     * row order is left to SQLite.
     */
    public final ArrayList<ReportEvent> queryEvents(String table, String limit) {
        ArrayList<ReportEvent> events = new ArrayList<>();
        SQLiteDatabase db = database();
        if (db == null) {
            return events;
        }
        try {
            try (Cursor cursor = db.query(table, null, null, null, null, null, null, limit)
            ) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String key = cursor.getString(cursor.getColumnIndex("event_key"));
                        long timestamp = cursor.getLong(cursor.getColumnIndex("event_timestamp"));
                        String extraEvents = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                        ReportEvent event;
                        // Empty or NULL extras text gives an event with null extras.
                        if (TextUtils.isEmpty(extraEvents)) {
                            event = new ReportEvent(id, key, timestamp, null);
                        } else {
                            // Bad JSON in one row throws out of the loop. The outer catch keeps
                            // the rows read so far and drops that row and every row after it.
                            event = new ReportEvent(id, key, timestamp, DeviceUtils.jsonToMap(new JSONObject(extraEvents)));
                        }
                        events.add(event);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }
        return events;
    }
}
