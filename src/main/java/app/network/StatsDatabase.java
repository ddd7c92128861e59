/*
 * Stores stat records in one SQLite table, encrypting most fields with each record's own key, and
 * reads them back oldest first as JSON batches. insertRecord caps the table size by deleting the
 * lowest-id row before writing. getBatch returns up to 1000 rows together with the id of the last
 * row it read. Every method opens its own handle through the nested open helper and closes it
 * before returning. Errors are swallowed and turned into false, null, 0 or true instead of
 * exceptions.
 */
package app.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.reporting.CipherUtils;
import app.reporting.ErrorDispatcher;
import app.reporting.KeyConfig;
import app.reporting.StatRecord;

import storage.DbUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsDatabase {

    public final DbOpenHelper dbHelper;

    public final String tableName;

    /**
     * Column order read by getBatch: index 0 is the id a, and indexes 1 to 13 become the JSON
     * keys. Column j is left out, so it is written but never read back.
     */
    public static final String[] COLUMNS = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "k", "l", "m", "n", "o"};

    public StatsDatabase(Context context) {
        this.dbHelper = new DbOpenHelper(context);
        // Must match the table name in DbOpenHelper's create SQL.
        this.tableName = "z";
    }

    // Drops the oldest row when the table is over the limit, then stores the record.
    public final boolean insertRecord(StatRecord record) {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.dbHelper.getWritableDatabase();
            int count = DbUtils.countRows(writableDatabase);
            long maxCount = KeyConfig.getMaxRecordCount();
            HashMap<String, String> codes = ErrorDispatcher.codes;
            // Only one row is removed per insert. For example, with a limit of 100 and 101 rows,
            // one row is deleted and the insert brings the count back to 101.
            if (count > maxCount) {
                deleteById(getOldestTimestamp());
            }
            ContentValues contentValues = new ContentValues();
            // Every text field is encrypted with the record's key except i, which is stored as
            // given, and j, which is stored as an integer.
            String str = record.encryptionKey;
            contentValues.put("b", CipherUtils.encrypt(record.colB, str));
            contentValues.put("c", CipherUtils.encrypt(record.colC, str));
            contentValues.put("d", CipherUtils.encrypt(record.colD, str));
            contentValues.put("e", CipherUtils.encrypt(record.colE, str));
            contentValues.put("f", CipherUtils.encrypt(record.colF, str));
            contentValues.put("g", CipherUtils.encrypt(record.colG, str));
            contentValues.put("h", CipherUtils.encrypt(record.colH, str));
            contentValues.put("i", record.colI);
            contentValues.put("j", Integer.valueOf(record.colJ));
            contentValues.put("k", CipherUtils.encrypt(record.colK, str));
            contentValues.put("l", CipherUtils.encrypt(record.colL, str));
            contentValues.put("m", CipherUtils.encrypt(record.colM, str));
            contentValues.put("n", CipherUtils.encrypt(record.colN, str));
            contentValues.put("o", CipherUtils.encrypt(record.colO, str));
            // insert returns the new row id, or -1 on error, so any non-negative result means the
            // row was written.
            return writableDatabase.insert(this.tableName, null, contentValues) >= 0;
        } catch (Exception unused) {
            HashMap<String, String> codes = ErrorDispatcher.codes;
            return false;
        } finally {
            // Runs on success and on failure, so the handle is closed either way.
            DbUtils.closeQuietly(writableDatabase);
        }
    }

    /**
     * Opens database file "z" at schema version 3; raising the version triggers onUpgrade.
     */
    public final class DbOpenHelper extends SQLiteOpenHelper {

        public final String tableName;

        public final String createSql;

        public DbOpenHelper(Context context) {
            super(context, "z", (SQLiteDatabase.CursorFactory) null, 3);
            this.tableName = "z";
            // Column a is an AUTOINCREMENT key, so ids grow with insertion order and "a ASC" reads
            // the oldest rows first.
            this.createSql = "CREATE TABLE z (a INTEGER PRIMARY KEY AUTOINCREMENT, b TEXT, c TEXT, d TEXT, e TEXT, f TEXT, g TEXT, h TEXT, i TEXT, j INTEGER, k TEXT, l TEXT, m TEXT, n TEXT, o TEXT);";
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            HashMap<String, String> codes = ErrorDispatcher.codes;
            database.execSQL(this.createSql);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
            if (Log.isLoggable("stat.AppDBHelper", 4)) {
                Log.i("stat.AppDBHelper", "AppDatabase onUpgrade from " + i + " to " + i2 + ".");
            }
            // An upgrade keeps no data: the table is dropped and recreated empty with the current
            // schema.
            StringBuilder sb = new StringBuilder("DROP TABLE if exists ");
            String str = this.tableName;
            sb.append(str);
            database.execSQL(sb.toString());
            database.execSQL(this.createSql);
        }
    }

    /**
     * Returns the smallest id in the table, or 0 when the table is empty or the query fails.
     */
    public final long getOldestTimestamp() {
        long j = 0;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getReadableDatabase();
            cursor = database.query(this.tableName, new String[]{"a"}, null, null, null, null, "a ASC", "1");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                j = cursor.getLong(0);
            }
        } catch (Exception unused) {
            HashMap<String, String> codes = ErrorDispatcher.codes;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.closeQuietly(database);
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        DbUtils.closeQuietly(database);
        return j;
    }

    // Reads up to 1000 of the oldest rows as a JSON array; rows that cannot be serialized are deleted.
    public final Batch getBatch() {
        String limit = String.valueOf(1000);
        Batch batch = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getReadableDatabase();
            cursor = database.query(this.tableName, COLUMNS, null, null, null, null, "a ASC", limit);
            JSONArray array = new JSONArray();
            // j keeps the id of the last row visited, including a row dropped for bad JSON, so
            // lastId covers every row read.
            long j = 0;
            // An empty table gives the JSON text "[]" with lastId 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    j = cursor.getLong(0);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("b", cursor.getString(1));
                        object.put("c", cursor.getString(2));
                        object.put("d", cursor.getString(3));
                        object.put("e", cursor.getString(4));
                        object.put("f", cursor.getString(5));
                        object.put("g", cursor.getString(6));
                        object.put("h", cursor.getString(7));
                        object.put("i", cursor.getString(8));
                        object.put("k", cursor.getString(9));
                        object.put("l", cursor.getString(10));
                        object.put("m", cursor.getString(11));
                        object.put("n", cursor.getString(12));
                        object.put("o", cursor.getString(13));
                        array.put(object);
                    } catch (JSONException unused) {
                        HashMap<String, String> codes = ErrorDispatcher.codes;
                        // A row whose values cannot go into JSON is deleted and left out of the
                        // array.
                        deleteById(j);
                    }
                } while (cursor.moveToNext());
            }
            HashMap<String, String> codes = ErrorDispatcher.codes;
            batch = new Batch(array.toString(), j);
        } catch (Exception unused) {
            HashMap<String, String> codes = ErrorDispatcher.codes;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.closeQuietly(database);
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        DbUtils.closeQuietly(database);
        return batch;
    }

    /**
     * Deletes the row whose id equals j. An id with no row deletes nothing, and errors are
     * ignored.
     */
    public final void deleteById(long j) {
        HashMap<String, String> codes = ErrorDispatcher.codes;
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDatabase();
            database.delete(this.tableName, "a=?", new String[]{String.valueOf(j)});
        } catch (Exception unused) {
            HashMap<String, String> errorCodes = ErrorDispatcher.codes;
        } finally {
            DbUtils.closeQuietly(database);
        }
    }

    /**
     * Fetches at most one row to test for content. A failed query reports the table as empty.
     */
    public final boolean isEmpty() {
        boolean z;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getReadableDatabase();
            cursor = database.query(this.tableName, null, null, null, null, null, null, "1");
            z = cursor == null || cursor.getCount() == 0;
        } catch (Exception unused) {
            HashMap<String, String> codes = ErrorDispatcher.codes;
            z = true;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.closeQuietly(database);
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        DbUtils.closeQuietly(database);
        return z;
    }

    /**
     * Result of one getBatch call: the JSON array text of the rows read and the id of the last
     * one.
     */
    public final class Batch {

        public final String json;

        public final long lastId;

        public Batch(String str, long j) {
            this.json = str;
            this.lastId = j;
        }
    }
}
