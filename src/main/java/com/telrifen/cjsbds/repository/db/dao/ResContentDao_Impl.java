/*
 * Stores and looks up rows of the t_res table through Room, using suspending calls. The
 * constructor builds an insertion adapter. insert runs that adapter inside a write transaction and
 * yields the new row id. getByMd5AndType binds md5 and type to a pooled query and copies the first
 * matching row into a ResContentEntity, or yields null when no row matches. Both methods pass
 * their Callable and the caller's Continuation to CoroutinesRoom.execute, which runs the work as
 * part of the caller's coroutine.
 */
package com.telrifen.cjsbds.repository.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrifen.cjsbds.repository.db.AppDatabase;
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ResContentDao_Impl implements ResContentDao {
  /**
   * Database shared by the adapters and both methods; the insert transaction is begun and ended on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert, so the INSERT statement text is built once for this DAO.
   */
  private final EntityInsertionAdapter<ResContentEntity> __insertionAdapterOfResContentEntity;

  public ResContentDao_Impl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResContentEntity = new EntityInsertionAdapter<ResContentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For example, an
        // entity left at id 0 gets a fresh id, while id 5 replaces any existing row 5 because of
        // OR REPLACE.
        return "INSERT OR REPLACE INTO `t_res` (`id`,`md5`,`type`,`content`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResContentEntity value) {
        // Bind indexes follow the column list above: 1 id, 2 md5, 3 type, 4 content.
        stmt.bindLong(1, value.getId());
        // md5 and content go through bindString, so both values must be non-null for the Android
        // SQLite binding to accept them.
        stmt.bindString(2, value.getImgBase64Md5());
        stmt.bindLong(3, value.getType());
        stmt.bindString(4, value.getContent());
      }
    };
    // Deletes the single row whose id equals the entity's id.
    new EntityDeletionOrUpdateAdapter<ResContentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_res` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResContentEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<ResContentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement rather than replace a row. The
        // WHERE id keeps the update on the row the entity already names.
        return "UPDATE OR ABORT `t_res` SET `id` = ?,`md5` = ?,`type` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResContentEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getImgBase64Md5());
        stmt.bindLong(3, value.getType());
        stmt.bindString(4, value.getContent());
        // The fifth slot is the WHERE id, bound to the same id as slot 1, so the row keeps its
        // key.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public Object insert(final ResContentEntity enity, Continuation<? super Long> continuation) {
    // The true argument marks this block as running in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction
        // in the finally block commits on success and rolls back otherwise.
        __db.beginTransaction();
        try {
          // Returns the rowid of the row written, which for an id of 0 is the newly assigned one.
          Long _result = __insertionAdapterOfResContentEntity.insertAndReturnId(enity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByMd5AndType(String md5, int type,
      Continuation<? super ResContentEntity> continuation) {
    // No ORDER BY and no LIMIT, so when several rows share md5 and type, which row comes first is
    // up to SQLite.
    final String _sql = "select * from t_res where md5 = ? and type = ?";
    // Pooled query with two argument slots; it must be released after use, which the finally block
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, md5);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ResContentEntity>() {
      @Override
      public ResContentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once before reading; a missing column throws here
          // instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgBase64Md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final ResContentEntity _result;
          // Only the first row is read; an empty result gives null rather than an exception.
          if(_cursor.moveToFirst()) {
            _result = new ResContentEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpImgBase64Md5;
            _tmpImgBase64Md5 = _cursor.getString(_cursorIndexOfImgBase64Md5);
            _result.setImgBase64Md5(_tmpImgBase64Md5);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query is returned to the pool even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
