/*
 * Stores and reads scan records in the t_data table through Room, binding ScanDataEntity fields to
 * SQL parameters and rebuilding entities from cursor rows. The three adapters built in init supply
 * the insert, update and delete SQL, and a shared statement serves deletion by id. Each write
 * wraps its statement in begin, setTransactionSuccessful and end, so a throw rolls the change
 * back. Suspending methods hand their work to CoroutinesRoom.execute, while the non-suspending
 * ones run on the caller's thread. The two count queries join t_data to t_info and read columns by
 * fixed position, so their select lists and index constants must change together.
 */
package com.telrifen.cjsbds.repository.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telrifen.cjsbds.repository.db.AppDatabase
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount
import java.util.concurrent.Callable

@Suppress("unused", "UNCHECKED_CAST")
class ScanDataDao_Impl(
  private val db: AppDatabase
) : ScanDataDao {
  /**
   * Builds the INSERT OR REPLACE statement; only insert uses it, and it asks for the written row
   * id.
   */
  private val insertionAdapter: EntityInsertionAdapter<ScanDataEntity>

  /**
   * Deletes by primary key alone, so no other entity field affects which row goes; delete and
   * deleteAll share it.
   */
  private val deleteAdapter: EntityDeletionOrUpdateAdapter<ScanDataEntity>

  /**
   * Rewrites every column of the row whose id equals entity.id; update and updateAll share it.
   */
  private val updateAdapter: EntityDeletionOrUpdateAdapter<ScanDataEntity>

  /**
   * One pooled statement for deleteById; each acquire must be matched by release so the statement
   * can be reused.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<ScanDataEntity>(db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An entity with
      // id 0 becomes a new row, say id 12. An entity with id 12 hits OR REPLACE, which deletes the
      // existing row 12 and writes the new values in its place.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `t_data` (`id`,`img_path`,`topic`,`content`,`time`,`pdf_path`,`excel_path`,`type`,`m_time`,`directory_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter positions follow the column list one for one. Nullable strings bind an explicit
      // NULL, while time, type and modifyTime are bound as integers on every call.
      override fun bind(statement: SupportSQLiteStatement, entity: ScanDataEntity): Unit {
        statement.bindLong(1, entity.id)
        entity.imgPath.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.topic.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        entity.content.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
        statement.bindLong(5, entity.time)
        entity.pdfPath.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
        entity.excelPath.let { if (it == null) statement.bindNull(7) else statement.bindString(7, it) }
        statement.bindLong(8, entity.type.toLong())
        statement.bindLong(9, entity.modifyTime)
        entity.directoryPath.let { if (it == null) statement.bindNull(10) else statement.bindString(10, it) }
      }
    }
    this.deleteAdapter = object : EntityDeletionOrUpdateAdapter<ScanDataEntity>(db) {
      // An id that is not in the table matches no rows and raises no error.
      override fun createQuery(): String = "DELETE FROM `t_data` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: ScanDataEntity): Unit {
        statement.bindLong(1, entity.id)
      }
    }
    this.updateAdapter = object : EntityDeletionOrUpdateAdapter<ScanDataEntity>(db) {
      // OR ABORT makes a constraint violation throw. The caller's transaction then ends without
      // setTransactionSuccessful, so nothing is committed.
      override fun createQuery(): String =
          "UPDATE OR ABORT `t_data` SET `id` = ?,`img_path` = ?,`topic` = ?,`content` = ?,`time` = ?,`pdf_path` = ?,`excel_path` = ?,`type` = ?,`m_time` = ?,`directory_path` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: ScanDataEntity): Unit {
        statement.bindLong(1, entity.id)
        entity.imgPath.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
        entity.topic.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        entity.content.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
        statement.bindLong(5, entity.time)
        entity.pdfPath.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
        entity.excelPath.let { if (it == null) statement.bindNull(7) else statement.bindString(7, it) }
        statement.bindLong(8, entity.type.toLong())
        statement.bindLong(9, entity.modifyTime)
        entity.directoryPath.let { if (it == null) statement.bindNull(10) else statement.bindString(10, it) }
        // Position 11 feeds the WHERE clause. Position 1 gets the same entity.id, so an update
        // never moves a row to another id, and an entity whose id is absent changes nothing.
        statement.bindLong(11, entity.id)
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(db) {
      // Same delete as deleteAdapter, but keyed by a bare id, so callers need no entity.
      public override fun createQuery(): String = "delete from t_data where id = ?"
    }
  }

  /**
   * All the deletions share one transaction, so a throw partway through leaves every row in place.
   * An empty list commits an empty transaction. The true flag makes CoroutinesRoom run the block
   * as a write transaction.
   */
  public override suspend fun deleteAll(entities: List<ScanDataEntity>): Unit = CoroutinesRoom.execute(db,
      true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        deleteAdapter.handleMultiple(entities)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * A read, so execute gets false plus a cancellation signal. Cancelling the calling coroutine
   * signals the running query to stop.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "select count(*) from t_data"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal = createCancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _result: Int
          // count(*) yields a single row; the 0 branch covers a cursor that comes back without
          // one.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          // Released only after the cursor is closed, and in finally, so the pooled query object
          // returns to the pool even when reading throws.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the id of the stored row: a new id when the entity's id was 0, or the same id when an
   * existing row was replaced.
   */
  public override suspend fun insert(data: ScanDataEntity): Long = CoroutinesRoom.execute(db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      db.beginTransaction()
      try {
        val _result: Long = insertionAdapter.insertAndReturnId(data)
        db.setTransactionSuccessful()
        return _result
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Returns null when no row has this id.
   */
  public override suspend fun getById(id: Long): ScanDataEntity? {
    val _sql: String = "select * from t_data where id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal = createCancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<ScanDataEntity?> {
      public override fun call(): ScanDataEntity? {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          // Columns are looked up by name because select * follows the table's own column order; a
          // missing column throws instead of reading the wrong slot.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfImgPath: Int = getColumnIndexOrThrow(_cursor, "img_path")
          val _cursorIndexOfTopic: Int = getColumnIndexOrThrow(_cursor, "topic")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
          val _cursorIndexOfPdfPath: Int = getColumnIndexOrThrow(_cursor, "pdf_path")
          val _cursorIndexOfExcelPath: Int = getColumnIndexOrThrow(_cursor, "excel_path")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "m_time")
          val _cursorIndexOfDirectoryPath: Int = getColumnIndexOrThrow(_cursor,
              "directory_path")
          val _result: ScanDataEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpImgPath: String?
            _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath)
            val _tmpTopic: String?
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic)
            val _tmpContent: String?
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            val _tmpTime: Long
            _tmpTime = _cursor.getLong(_cursorIndexOfTime)
            val _tmpPdfPath: String?
            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath)
            val _tmpExcelPath: String?
            _tmpExcelPath = _cursor.getString(_cursorIndexOfExcelPath)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpModifyTime: Long
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
            val _tmpDirectoryPath: String?
            _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath)
            // The entity is built with its no-argument constructor and filled property by
            // property, so those properties must stay mutable.
            _result = ScanDataEntity()
            _result.id = _tmpId
            _result.imgPath = _tmpImgPath
            _result.topic = _tmpTopic
            _result.content = _tmpContent
            _result.time = _tmpTime
            _result.pdfPath = _tmpPdfPath
            _result.excelPath = _tmpExcelPath
            _result.type = _tmpType
            _result.modifyTime = _tmpModifyTime
            _result.directoryPath = _tmpDirectoryPath
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Deletes the row with obj.id; the other fields of obj are ignored.
   */
  public override suspend fun delete(obj: ScanDataEntity): Unit = CoroutinesRoom.execute(db, true,
      object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        deleteAdapter.handle(obj)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * A row that breaks a constraint throws out of this call, and the transaction is not committed.
   */
  public override suspend fun update(obj: ScanDataEntity): Unit = CoroutinesRoom.execute(db, true,
      object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        updateAdapter.handle(obj)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Every element is updated inside one transaction: if any of them fails, none of the changes is
   * committed.
   */
  public override suspend fun updateAll(list: List<ScanDataEntity>): Unit = CoroutinesRoom.execute(db,
      true, object : Callable<Unit> {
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

  /**
   * Deletes by id without loading the entity first; an unknown id deletes nothing.
   */
  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // The id is bound before the transaction opens; the statement holds it until release.
      _stmt.bindLong(_argIndex, id)
      try {
        db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        // The outer finally returns the statement to its pool even when the delete or
        // endTransaction throws.
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Builds the IN list from the size of ids. For ids [4, 9] the SQL reads "in (?,?)", with 4 bound
   * at position 1 and 9 at position 2.
   */
  public override suspend fun getByIds(ids: ArrayList<Long>): List<ScanDataEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("select * from t_data where id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One parameter per id, and no other parameters in the query.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Long in ids) {
      _statement.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cancellationSignal = createCancellationSignal()
    // The SQL has no order by, so the list order need not match the order of ids. An id with no
    // row is left out instead of yielding null.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<List<ScanDataEntity>> {
      public override fun call(): List<ScanDataEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfImgPath: Int = getColumnIndexOrThrow(_cursor, "img_path")
          val _cursorIndexOfTopic: Int = getColumnIndexOrThrow(_cursor, "topic")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
          val _cursorIndexOfPdfPath: Int = getColumnIndexOrThrow(_cursor, "pdf_path")
          val _cursorIndexOfExcelPath: Int = getColumnIndexOrThrow(_cursor, "excel_path")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "m_time")
          val _cursorIndexOfDirectoryPath: Int = getColumnIndexOrThrow(_cursor,
              "directory_path")
          // The list is sized to the cursor's row count so it does not have to grow while being
          // filled.
          val _result: ArrayList<ScanDataEntity> = ArrayList<ScanDataEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: ScanDataEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpImgPath: String?
            _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath)
            val _tmpTopic: String?
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic)
            val _tmpContent: String?
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
            val _tmpTime: Long
            _tmpTime = _cursor.getLong(_cursorIndexOfTime)
            val _tmpPdfPath: String?
            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath)
            val _tmpExcelPath: String?
            _tmpExcelPath = _cursor.getString(_cursorIndexOfExcelPath)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpModifyTime: Long
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
            val _tmpDirectoryPath: String?
            _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath)
            _item_1 = ScanDataEntity()
            _item_1.id = _tmpId
            _item_1.imgPath = _tmpImgPath
            _item_1.topic = _tmpTopic
            _item_1.content = _tmpContent
            _item_1.time = _tmpTime
            _item_1.pdfPath = _tmpPdfPath
            _item_1.excelPath = _tmpExcelPath
            _item_1.type = _tmpType
            _item_1.modifyTime = _tmpModifyTime
            _item_1.directoryPath = _tmpDirectoryPath
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Substring match: a dir of "a" returns rows whose directory_path is "a", "/x/a/y" or "cat".
   * SQLite's LIKE ignores ASCII case by default, and % or _ inside dir act as wildcards too.
   */
  override fun getByDirectoryPath(dir: String): List<ScanDataEntity> {
    val _sql: String = "select * from t_data where directory_path  like '%' || ?  || '%'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, dir)
    // Throws if a suspending Room transaction is active here; the query that follows blocks the
    // calling thread.
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfImgPath: Int = getColumnIndexOrThrow(_cursor, "img_path")
      val _cursorIndexOfTopic: Int = getColumnIndexOrThrow(_cursor, "topic")
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
      val _cursorIndexOfPdfPath: Int = getColumnIndexOrThrow(_cursor, "pdf_path")
      val _cursorIndexOfExcelPath: Int = getColumnIndexOrThrow(_cursor, "excel_path")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "m_time")
      val _cursorIndexOfDirectoryPath: Int = getColumnIndexOrThrow(_cursor,
          "directory_path")
      val _result: ArrayList<ScanDataEntity> = ArrayList<ScanDataEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ScanDataEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpImgPath: String?
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath)
        val _tmpTopic: String?
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic)
        val _tmpContent: String?
        _tmpContent = _cursor.getString(_cursorIndexOfContent)
        val _tmpTime: Long
        _tmpTime = _cursor.getLong(_cursorIndexOfTime)
        val _tmpPdfPath: String?
        _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath)
        val _tmpExcelPath: String?
        _tmpExcelPath = _cursor.getString(_cursorIndexOfExcelPath)
        val _tmpType: Int
        _tmpType = _cursor.getInt(_cursorIndexOfType)
        val _tmpModifyTime: Long
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
        val _tmpDirectoryPath: String?
        _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath)
        _item = ScanDataEntity()
        _item.id = _tmpId
        _item.imgPath = _tmpImgPath
        _item.topic = _tmpTopic
        _item.content = _tmpContent
        _item.time = _tmpTime
        _item.pdfPath = _tmpPdfPath
        _item.excelPath = _tmpExcelPath
        _item.type = _tmpType
        _item.modifyTime = _tmpModifyTime
        _item.directoryPath = _tmpDirectoryPath
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one item per t_data row whose topic contains key, with count set to the number of
   * t_info rows whose p_id equals that id. A scan 7 with three such t_info rows comes back with
   * count 3. Because of the inner join, a scan with no t_info rows is left out. Results run from
   * newest to oldest time.
   */
  override fun getWithCountByTopic(key: String): List<ScanDataWithCount> {
    val _sql: String = "select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from (select id, img_path, topic, type, time, m_time from t_data where topic like '%' || ? || '%' order by time desc) as td, t_info as ti where td.id = ti.p_id group by td.id order by td.time desc"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    db.assertNotSuspendingTransaction()
    // The read is wrapped in a transaction so that t_data and t_info are read at one point in
    // time. The transaction is committed only after the cursor has been read to the end.
    db.beginTransaction()
    try {
      val _cursor: Cursor = query(db, _statement, false, null)
      try {
        // Positions follow the outer select list: id, img_path, topic, type, time, m_time, then
        // count(td.id) at 6. Reordering that list breaks these reads.
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfImgPath: Int = 1
        val _cursorIndexOfTopic: Int = 2
        val _cursorIndexOfType: Int = 3
        val _cursorIndexOfTime: Int = 4
        val _cursorIndexOfModifyTime: Int = 5
        val _cursorIndexOfCount: Int = 6
        val _result: ArrayList<ScanDataWithCount> = ArrayList<ScanDataWithCount>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ScanDataWithCount
          val _tmpId: Long
          _tmpId = _cursor.getLong(_cursorIndexOfId)
          val _tmpImgPath: String?
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath)
          val _tmpTopic: String?
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          val _tmpTime: Long
          _tmpTime = _cursor.getLong(_cursorIndexOfTime)
          val _tmpModifyTime: Long
          _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
          val _tmpCount: Int
          _tmpCount = _cursor.getInt(_cursorIndexOfCount)
          _item = ScanDataWithCount()
          _item.id = _tmpId
          _item.imgPath = _tmpImgPath
          _item.topic = _tmpTopic
          _item.type = _tmpType
          _item.time = _tmpTime
          _item.modifyTime = _tmpModifyTime
          _item.count = _tmpCount
          _result.add(_item)
        }
        // Marked successful only after every row has been read; a throw while reading ends the
        // transaction without it.
        db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Exact match, unlike getByDirectoryPath: for key "a", a row with directory_path "/x/a" is not
   * counted here but is returned there.
   */
  override fun countByDirectory(key: String): Int {
    val _sql: String = "select count(*) from t_data where directory_path = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Delegates unchanged, so both names return the same list.
   */
  override fun queryByDirectory(p: String): List<ScanDataWithCount> = getWithCountByDirectory(p)

  /**
   * Same shape and ordering as getWithCountByTopic, but selects t_data rows whose directory_path
   * equals directory exactly. Rows without any t_info match are left out here too.
   */
  override fun getWithCountByDirectory(directory: String): List<ScanDataWithCount> {
    val _sql: String = "select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from (select id, img_path, topic, type, time, m_time from t_data where directory_path = ?) as td, t_info as ti where td.id = ti.p_id group by td.id order by td.time desc"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, directory)
    db.assertNotSuspendingTransaction()
    // Same two-table read in one transaction as getWithCountByTopic, committed only after the
    // cursor has been fully read.
    db.beginTransaction()
    try {
      val _cursor: Cursor = query(db, _statement, false, null)
      try {
        // Fixed positions tied to the outer select list; count sits at 6 and must move if columns
        // are added before it.
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfImgPath: Int = 1
        val _cursorIndexOfTopic: Int = 2
        val _cursorIndexOfType: Int = 3
        val _cursorIndexOfTime: Int = 4
        val _cursorIndexOfModifyTime: Int = 5
        val _cursorIndexOfCount: Int = 6
        val _result: ArrayList<ScanDataWithCount> = ArrayList<ScanDataWithCount>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ScanDataWithCount
          val _tmpId: Long
          _tmpId = _cursor.getLong(_cursorIndexOfId)
          val _tmpImgPath: String?
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath)
          val _tmpTopic: String?
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          val _tmpTime: Long
          _tmpTime = _cursor.getLong(_cursorIndexOfTime)
          val _tmpModifyTime: Long
          _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
          val _tmpCount: Int
          _tmpCount = _cursor.getInt(_cursorIndexOfCount)
          _item = ScanDataWithCount()
          _item.id = _tmpId
          _item.imgPath = _tmpImgPath
          _item.topic = _tmpTopic
          _item.type = _tmpType
          _item.time = _tmpTime
          _item.modifyTime = _tmpModifyTime
          _item.count = _tmpCount
          _result.add(_item)
        }
        // Commits the read-only transaction just before the list is returned; any earlier throw
        // skips this and still reaches endTransaction.
        db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      db.endTransaction()
    }
  }
}
