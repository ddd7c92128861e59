/*
 * Stores and loads t_info rows, each tied to a t_data row through p_id. Every method suspends and
 * passes its work to Room through CoroutinesRoom.execute: writes run inside a transaction, and the
 * read runs outside one with a cancellation signal. The insert, update and delete statements are
 * built once in init and reused through Room's adapters, which bind an entity's fields by position
 * in column order.
 */
package com.telrifen.cjsbds.repository.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telrifen.cjsbds.repository.db.AppDatabase
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import java.util.concurrent.Callable

/**
 * Room DAO for the t_info table (one row a page), written in the form Room generates.
 */
@Suppress("unused", "UNCHECKED_CAST")
class DataContentDao_Impl(
  private val db: AppDatabase
) : DataContentDao {
  private val insertionAdapter: EntityInsertionAdapter<DataContentEntity>

  private val deleteAdapter: EntityDeletionOrUpdateAdapter<DataContentEntity>

  private val updateAdapter: EntityDeletionOrUpdateAdapter<DataContentEntity>

  /**
   * A single compiled DELETE is reused across calls. acquire and release in deleteByParentId hand
   * it out and take it back.
   */
  private val __preparedStmtOfDeleteByParentId: SharedSQLiteStatement

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<DataContentEntity>(db) {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. Any other id is kept,
      // and OR REPLACE overwrites a row already holding it. For example, an entity with id 0 may
      // come back as 15, while one with id 7 replaces row 7 and returns 7.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `t_info` (`id`,`img_path`,`content`,`time`,`p_id`) VALUES (nullif(?, 0),?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: DataContentEntity): Unit {
        statement.bindLong(1, entity.id)
        // A null path or text binds as SQL NULL, and reading turns it back into null.
        entity.imgPath.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.content.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        statement.bindLong(4, entity.time)
        statement.bindLong(5, entity.parentId)
      }
    }
    this.deleteAdapter = object : EntityDeletionOrUpdateAdapter<DataContentEntity>(db) {
      override fun createQuery(): String = "DELETE FROM `t_info` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: DataContentEntity): Unit {
        statement.bindLong(1, entity.id)
      }
    }
    this.updateAdapter = object : EntityDeletionOrUpdateAdapter<DataContentEntity>(db) {
      override fun createQuery(): String =
          "UPDATE OR ABORT `t_info` SET `id` = ?,`img_path` = ?,`content` = ?,`time` = ?,`p_id` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: DataContentEntity): Unit {
        statement.bindLong(1, entity.id)
        entity.imgPath.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.content.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        statement.bindLong(4, entity.time)
        statement.bindLong(5, entity.parentId)
        statement.bindLong(6, entity.id)
      }
    }
    this.__preparedStmtOfDeleteByParentId = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "DELETE FROM t_info WHERE p_id = ?"
    }
  }

  /**
   * The whole list is inserted in one transaction, so either every row is written or none is. The
   * ids come back in list order.
   */
  public override suspend fun insertAll(list: List<DataContentEntity>): List<Long> =
      CoroutinesRoom.execute(db, true, object : Callable<List<Long>> {
    public override fun call(): List<Long> {
      db.beginTransaction()
      try {
        val _result: List<Long> = insertionAdapter.insertAndReturnIdsList(list)
        db.setTransactionSuccessful()
        return _result
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun insert(entity: DataContentEntity): Long = CoroutinesRoom.execute(db,
      true, object : Callable<Long> {
    public override fun call(): Long {
      db.beginTransaction()
      try {
        val _result: Long = insertionAdapter.insertAndReturnId(entity)
        db.setTransactionSuccessful()
        return _result
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun update(entity: DataContentEntity): Unit = CoroutinesRoom.execute(db,
      true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        // An entity whose id is not in the table changes nothing and raises no error.
        updateAdapter.handle(entity)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun updateAll(list: ArrayList<DataContentEntity>): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        updateAdapter.handleMultiple(list)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun deleteByParentId(parentId: Long): Unit = CoroutinesRoom.execute(db,
      true, object : Callable<Unit> {
    public override fun call() {
      // The statement is bound before the transaction opens and is released in the outer finally,
      // even if the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByParentId.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, parentId)
      try {
        db.beginTransaction()
        try {
          // Removes every row with the given parent. A parentId with no rows deletes nothing.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByParentId.release(_stmt)
      }
    }
  })

  public override suspend fun deleteAll(list: List<DataContentEntity>): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        // Rows are matched by id alone, so the entities' other fields play no part.
        deleteAdapter.handleMultiple(list)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * The SQL has no ORDER BY, so rows come back in no guaranteed order. An unknown parentId yields
   * an empty list.
   */
  public override suspend fun getByParentId(parentId: Long): List<DataContentEntity> {
    val _sql: String = "select * from t_info where p_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal = createCancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal,
        object : Callable<List<DataContentEntity>> {
      public override fun call(): List<DataContentEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfImgPath: Int = getColumnIndexOrThrow(_cursor, "img_path")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
          val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "p_id")
          // Column positions are looked up by name once, before the loop, and the list is sized to
          // the row count.
          val _result: ArrayList<DataContentEntity> = ArrayList<DataContentEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DataContentEntity = DataContentEntity()
            _item.id = _cursor.getLong(_cursorIndexOfId)
            _item.imgPath = if (_cursor.isNull(_cursorIndexOfImgPath)) null else _cursor.getString(_cursorIndexOfImgPath)
            _item.content = if (_cursor.isNull(_cursorIndexOfContent)) null else _cursor.getString(_cursorIndexOfContent)
            _item.time = _cursor.getLong(_cursorIndexOfTime)
            _item.parentId = _cursor.getLong(_cursorIndexOfParentId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The cursor and the pooled query are given back here, whether reading succeeded or
          // threw.
          _statement.release()
        }
      }
    })
  }
}
