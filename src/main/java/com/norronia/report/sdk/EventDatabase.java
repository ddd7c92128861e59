/*
 * SQLite cache for events waiting to be uploaded, with one process-wide instance. report_event and
 * behavior_event share a layout of key, JSON extras and timestamp, while applog_event holds only a
 * JSON text column. queryEvents reads rows into EventRecord objects, and deleteEvents removes them
 * by _id after an upload succeeds. Both get their handle from openDatabase and quietly do nothing
 * when it returns null.
 */
package com.norronia.report.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 简单的缓存 数据库
 */
public class EventDatabase extends SQLiteOpenHelper {
    public static volatile EventDatabase instance;
    // 打开数据库的次数
    public final AtomicInteger openCount = new AtomicInteger(0);
    public SQLiteDatabase database;

    /**
     * Double-checked locking on the volatile field creates one helper for the whole process; the
     * context of the first caller is the one kept.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase(context);
                }
            }
        }
        return instance;
    }

    public EventDatabase(Context context) {
        super(context, "fun_report_sdk_v4.db", null, 1);
    }

    public final SQLiteDatabase openDatabase() {
        try {
            // The counter rises on every call. A new writable handle is requested only on the
            // first call or when no handle is held, so later calls reuse the same connection. A
            // failed open leaves database null, which callers treat as no storage.
            if (openCount.incrementAndGet() == 1 || database == null) {
                database = this.getWritableDatabase();
            }
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
        }
        return database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // 数据上报信息
        db.execSQL("CREATE TABLE report_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,event_key TEXT NOT NULL ,event_extra_events TEXT ,event_timestamp LONG)");
        // 行为事件
        db.execSQL("CREATE TABLE behavior_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,event_key TEXT NOT NULL ,event_extra_events TEXT ,event_timestamp LONG)");
        // AppLog 事件
        db.execSQL("CREATE TABLE applog_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,event_extra_events TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 查询事件
    public final ArrayList queryEvents(String tableName, String eventName) {
        ArrayList eventCallback = new ArrayList();
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return eventCallback;
        }
        try {
            // The last argument of query is the LIMIT clause, so eventName acts as a row cap in
            // text form. For example, "50" returns at most 50 rows with no ordering clause, and
            // null returns all rows.
            final Cursor cursor = db.query(tableName, null, null, null, null, null, null, eventName);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            long timeIndex = cursor.getLong(cursor.getColumnIndex("_id"));
                            String keyIndex = cursor.getString(cursor.getColumnIndex("event_key"));
                            long eventTimestamp = cursor.getLong(cursor.getColumnIndex("event_timestamp"));
                            String eventExtraEvents = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                            // Rows with empty extras get a null map; otherwise the stored JSON
                            // text is parsed one level deep by DeviceInfo.jsonToMap.
                            if (TextUtils.isEmpty(eventExtraEvents)) {
                                eventCallback.add(new EventRecord(timeIndex, keyIndex, eventTimestamp, null));
                            } else {
                                eventCallback.add(new EventRecord(timeIndex, keyIndex, eventTimestamp, DeviceInfo.jsonToMap(new JSONObject(eventExtraEvents))));
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    // On any failure the cursor is closed and the error rethrown to the outer
                    // catch, which drops it, so the caller gets the records read before the
                    // failure.
                    try {
                        cursor.close();
                    } catch (Throwable cause) {
                        e.addSuppressed(cause);
                    }
                    throw e;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return eventCallback;
    }

    // 删除事件
    public final void deleteEvents(String tableName, List eventKey) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return;
        }
        try {
            // All deletes run in one transaction: if any fails, setTransactionSuccessful is never
            // reached and endTransaction rolls back the whole batch.
            db.beginTransaction();
            for (Iterator<Long> iterator = eventKey.iterator(); iterator.hasNext(); ) {
                // Each list element must be a Long row id, as in EventRecord.id; any other type
                // throws, is caught below, and rolls the batch back.
                db.delete(tableName, "_id = ?", new String[]{String.valueOf(iterator.next().longValue())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
        }
    }
}
