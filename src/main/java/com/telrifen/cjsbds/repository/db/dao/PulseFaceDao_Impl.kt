/*
 * Writes measurement rows to pulse_face and rppg_record, and reads pulse_face back either once or
 * as flows that re-run when the table changes. Inserts go through two Room insertion adapters
 * inside a transaction. One-shot reads go through queryList and readAll, which turn each cursor
 * row into a PulseFace with read. The flows wrap the same reading in CoroutinesRoom.createFlow
 * keyed on pulse_face, so any write to that table, from this class or elsewhere, makes them query
 * again. The companion holds the CREATE statements for both tables.
 */
package com.telrifen.cjsbds.repository.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.telrifen.cjsbds.repository.db.entity.RppgRecord
import java.util.Calendar
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Room DAO for the pulse_face and rppg_record tables (written by hand in the form Room generates).
 * All methods except the flows block the calling thread.
 */
@Suppress("unused")
class PulseFaceDao_Impl(
  private val db: RoomDatabase
) : PulseFaceDao {
  /**
   * Builds one pulse_face row from a PulseFace. Placeholders are bound by position, so the bind
   * order below must match the column list in the SQL exactly.
   */
  private val insertionAdapter = object : EntityInsertionAdapter<PulseFace>(db) {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next id. OR ABORT makes an
    // insert with an id already in use fail instead of replacing that row.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `pulse_face` (`id`,`score`,`pulse`,`breath`,`sys`,`dia`,`hrv`,`cardiac_workload`,`mental_stress_index`,`bmi`,`waist_to_height_ratio`,`body_shape_index`,`cardiovascular_disease_risk`,`heart_attack_risk`,`stroke_risk`,`hypertension_risk`,`type_2_diabetes_risk`,`hypercholesterolemia_risk`,`hypertriglyceridemia_risk`,`hemoglobin_a1c_risk`,`fasting_blood_glucose_risk`,`fatty_liver_disease_risk`,`overall_metabolic_health_risk`,`create_time`,`valid`,`trial`,`measure_type`,`newest_rppg_score_bref`,`newest_rppg_score_risk`,`newest_rppg_risk_is_boolean`,`rppg_completed`,`user_id`,`device_serial`,`age`,`is_exception_male`,`bref`,`risk`,`sample`,`input_video_path`,`output_video_path`,`is_real_pulse`,`test_from`,`current`,`upload_status`,`device_generation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PulseFace) {
      statement.bindLong(1, entity.id)
      // Float fields are widened to double for binding into REAL columns, and read narrows them
      // back with getFloat.
      statement.bindDouble(2, entity.score.toDouble())
      statement.bindDouble(3, entity.pulse.toDouble())
      statement.bindDouble(4, entity.breath.toDouble())
      statement.bindDouble(5, entity.sys.toDouble())
      statement.bindDouble(6, entity.dia.toDouble())
      statement.bindDouble(7, entity.hrv.toDouble())
      statement.bindDouble(8, entity.cardiacWorkload.toDouble())
      statement.bindDouble(9, entity.mentalStressIndex.toDouble())
      statement.bindDouble(10, entity.bmi.toDouble())
      statement.bindDouble(11, entity.waistToHeightRatio.toDouble())
      statement.bindDouble(12, entity.bodyShapeIndex.toDouble())
      statement.bindDouble(13, entity.cardiovascularDiseaseRisk.toDouble())
      statement.bindDouble(14, entity.heartAttackRisk.toDouble())
      statement.bindDouble(15, entity.strokeRisk.toDouble())
      statement.bindDouble(16, entity.hypertensionRisk.toDouble())
      statement.bindDouble(17, entity.type2DiabetesRisk.toDouble())
      statement.bindDouble(18, entity.hypercholesterolemiaRisk.toDouble())
      statement.bindDouble(19, entity.hypertriglyceridemiaRisk.toDouble())
      statement.bindDouble(20, entity.hemoglobinA1cRisk.toDouble())
      statement.bindDouble(21, entity.fastingBloodGlucoseRisk.toDouble())
      statement.bindDouble(22, entity.fattyLiverDiseaseRisk.toDouble())
      statement.bindDouble(23, entity.overallMetabolicHealthRisk.toDouble())
      statement.bindLong(24, entity.createTime)
      // Booleans are stored as 1 or 0, and read treats any non-zero value as true.
      statement.bindLong(25, if (entity.valid) 1L else 0L)
      statement.bindLong(26, if (entity.trial) 1L else 0L)
      // Strings bind with bindString, so every String field must hold a value. read turns a NULL
      // back into an empty string.
      statement.bindString(27, entity.measureType)
      statement.bindDouble(28, entity.newestRppgScoreBref.toDouble())
      statement.bindDouble(29, entity.newestRppgScoreRisk.toDouble())
      statement.bindLong(30, if (entity.newestRppgRiskIsBoolean) 1L else 0L)
      statement.bindLong(31, if (entity.rppgCompleted) 1L else 0L)
      statement.bindString(32, entity.userId)
      statement.bindString(33, entity.deviceSerial)
      statement.bindLong(34, entity.age.toLong())
      statement.bindLong(35, if (entity.isExceptionMale) 1L else 0L)
      statement.bindDouble(36, entity.bref.toDouble())
      statement.bindDouble(37, entity.risk.toDouble())
      statement.bindString(38, entity.sample)
      statement.bindString(39, entity.inputVideoPath)
      statement.bindString(40, entity.outputVideoPath)
      statement.bindLong(41, if (entity.isRealPulse) 1L else 0L)
      statement.bindString(42, entity.testFrom)
      statement.bindLong(43, if (entity.current) 1L else 0L)
      statement.bindLong(44, if (entity.uploadStatus) 1L else 0L)
      statement.bindString(45, entity.deviceGeneration)
    }
  }

  /**
   * rppg_record follows the same pattern: id 0 asks SQLite for a new id, and a duplicate id aborts
   * the insert.
   */
  private val recordInsertionAdapter = object : EntityInsertionAdapter<RppgRecord>(db) {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `rppg_record` (`id`,`user_id`,`device_serial`,`newest_rppg_score_bref`,`newest_rppg_score_risk`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: RppgRecord) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.userId)
      statement.bindString(3, entity.deviceSerial)
      statement.bindDouble(4, entity.newestRppgScoreBref.toDouble())
      statement.bindDouble(5, entity.newestRppgScoreRisk.toDouble())
      statement.bindLong(6, entity.createTime)
    }
  }

  /**
   * Blocks the caller and returns the new row id, for example the next free id when pulseFace.id
   * is 0. A failed insert throws, and the transaction is rolled back.
   */
  override fun insert(pulseFace: PulseFace): Long {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      val id = insertionAdapter.insertAndReturnId(pulseFace)
      db.setTransactionSuccessful()
      return id
    } finally {
      db.endTransaction()
    }
  }

  override fun insertRppgRecord(record: RppgRecord): Long {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      val id = recordInsertionAdapter.insertAndReturnId(record)
      db.setTransactionSuccessful()
      return id
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Returns the newest non-trial measurement, or null if there is none. When rows share a
   * create_time, the higher id comes first, so the later insert wins.
   */
  override fun getLatest(): PulseFace? =
      queryList("SELECT * FROM pulse_face WHERE trial = 0 ORDER BY create_time DESC, id DESC LIMIT 1").firstOrNull()

  /**
   * Uses the same ordering over all rows, trial ones included, so it returns a row whenever the
   * table is not empty.
   */
  override fun getFallback(): PulseFace? =
      queryList("SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT 1").firstOrNull()

  /**
   * Returns up to limit rows, newest first. SQLite treats a negative LIMIT as no limit, and 0
   * gives an empty list.
   */
  override fun getRecent(limit: Int): List<PulseFace> =
      queryList("SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT ?", limit.toLong())

  override fun latestFlow(): Flow<PulseFace?> {
    val sql = "SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT 1"
    // Re-queried each time pulse_face is invalidated. Unlike getLatest, this includes trial rows,
    // and it emits null while the table is empty.
    return CoroutinesRoom.createFlow(db, false, arrayOf("pulse_face"), Callable<PulseFace?> {
      val statement = RoomSQLiteQuery.acquire(sql, 0)
      try {
        readAll(statement).firstOrNull()
      } finally {
        statement.release()
      }
    })
  }

  /**
   * The start is fixed, so the lambda returns the same startOfDay on every re-query.
   */
  override fun countValidSinceFlow(startOfDay: Long): Flow<Int> = countValidFlow { startOfDay }

  /**
   * since is called on every re-query, not once, so a lambda that computes a time can move its
   * start between emissions.
   */
  private fun countValidFlow(since: () -> Long): Flow<Int> {
    val sql = "SELECT COUNT(*) FROM pulse_face WHERE valid = 1 AND create_time >= ?"
    return CoroutinesRoom.createFlow(db, false, arrayOf("pulse_face"), Callable<Int> {
      val statement = RoomSQLiteQuery.acquire(sql, 1)
      // Counts rows with valid = 1 and create_time at or after the bound. With a bound of 1000, a
      // row created at 1000 counts and one at 999 does not.
      statement.bindLong(1, since())
      try {
        val cursor: Cursor = query(db, statement, false, null)
        try {
          // COUNT(*) yields one row, and the 0 only covers a cursor with no first row.
          if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
          cursor.close()
        }
      } finally {
        statement.release()
      }
    })
  }

  /** Valid measurements taken today (since local midnight), re-emitted on every table change. */
  fun countValidTodayFlow(): Flow<Int> {
    // Local midnight is worked out again on each re-query, so after midnight the count starts over
    // at the next write to pulse_face. A write that leaves the count unchanged emits nothing,
    // because of distinctUntilChanged.
    return countValidFlow {
      Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }.timeInMillis
    }.distinctUntilChanged()
  }

  /**
   * Binds each argument as a long at positions 1, 2 and so on. getRecent passes one argument, the
   * single-row reads none.
   */
  private fun queryList(sql: String, vararg args: Long): List<PulseFace> {
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, v -> statement.bindLong(i + 1, v) }
    // The statement is released in finally even when the read throws, which returns it to Room's
    // pool.
    db.assertNotSuspendingTransaction()
    try {
      return readAll(statement)
    } finally {
      statement.release()
    }
  }

  /**
   * Reads every row of the cursor in order into a list sized to the row count, and closes the
   * cursor in every case.
   */
  private fun readAll(statement: RoomSQLiteQuery): List<PulseFace> {
    val cursor: Cursor = query(db, statement, false, null)
    try {
      val result = ArrayList<PulseFace>(cursor.count)
      while (cursor.moveToNext()) result.add(read(cursor))
      return result
    } finally {
      cursor.close()
    }
  }

  /**
   * Each column position is looked up by name for every row, and a missing column throws
   * IllegalArgumentException. Text columns that come back NULL become empty strings through
   * orEmpty.
   */
  private fun read(cursor: Cursor): PulseFace = PulseFace(
      id = cursor.getLong(getColumnIndexOrThrow(cursor, "id")),
      score = cursor.getFloat(getColumnIndexOrThrow(cursor, "score")),
      pulse = cursor.getFloat(getColumnIndexOrThrow(cursor, "pulse")),
      breath = cursor.getFloat(getColumnIndexOrThrow(cursor, "breath")),
      sys = cursor.getFloat(getColumnIndexOrThrow(cursor, "sys")),
      dia = cursor.getFloat(getColumnIndexOrThrow(cursor, "dia")),
      hrv = cursor.getFloat(getColumnIndexOrThrow(cursor, "hrv")),
      cardiacWorkload = cursor.getFloat(getColumnIndexOrThrow(cursor, "cardiac_workload")),
      mentalStressIndex = cursor.getFloat(getColumnIndexOrThrow(cursor, "mental_stress_index")),
      bmi = cursor.getFloat(getColumnIndexOrThrow(cursor, "bmi")),
      waistToHeightRatio = cursor.getFloat(getColumnIndexOrThrow(cursor, "waist_to_height_ratio")),
      bodyShapeIndex = cursor.getFloat(getColumnIndexOrThrow(cursor, "body_shape_index")),
      cardiovascularDiseaseRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "cardiovascular_disease_risk")),
      heartAttackRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "heart_attack_risk")),
      strokeRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "stroke_risk")),
      hypertensionRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "hypertension_risk")),
      type2DiabetesRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "type_2_diabetes_risk")),
      hypercholesterolemiaRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "hypercholesterolemia_risk")),
      hypertriglyceridemiaRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "hypertriglyceridemia_risk")),
      hemoglobinA1cRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "hemoglobin_a1c_risk")),
      fastingBloodGlucoseRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "fasting_blood_glucose_risk")),
      fattyLiverDiseaseRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "fatty_liver_disease_risk")),
      overallMetabolicHealthRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "overall_metabolic_health_risk")),
      createTime = cursor.getLong(getColumnIndexOrThrow(cursor, "create_time")),
      valid = cursor.getInt(getColumnIndexOrThrow(cursor, "valid")) != 0,
      trial = cursor.getInt(getColumnIndexOrThrow(cursor, "trial")) != 0,
      measureType = cursor.getString(getColumnIndexOrThrow(cursor, "measure_type")).orEmpty(),
      newestRppgScoreBref = cursor.getFloat(getColumnIndexOrThrow(cursor, "newest_rppg_score_bref")),
      newestRppgScoreRisk = cursor.getFloat(getColumnIndexOrThrow(cursor, "newest_rppg_score_risk")),
      newestRppgRiskIsBoolean = cursor.getInt(getColumnIndexOrThrow(cursor, "newest_rppg_risk_is_boolean")) != 0,
      rppgCompleted = cursor.getInt(getColumnIndexOrThrow(cursor, "rppg_completed")) != 0,
      userId = cursor.getString(getColumnIndexOrThrow(cursor, "user_id")).orEmpty(),
      deviceSerial = cursor.getString(getColumnIndexOrThrow(cursor, "device_serial")).orEmpty(),
      age = cursor.getInt(getColumnIndexOrThrow(cursor, "age")),
      isExceptionMale = cursor.getInt(getColumnIndexOrThrow(cursor, "is_exception_male")) != 0,
      bref = cursor.getFloat(getColumnIndexOrThrow(cursor, "bref")),
      risk = cursor.getFloat(getColumnIndexOrThrow(cursor, "risk")),
      sample = cursor.getString(getColumnIndexOrThrow(cursor, "sample")).orEmpty(),
      inputVideoPath = cursor.getString(getColumnIndexOrThrow(cursor, "input_video_path")).orEmpty(),
      outputVideoPath = cursor.getString(getColumnIndexOrThrow(cursor, "output_video_path")).orEmpty(),
      isRealPulse = cursor.getInt(getColumnIndexOrThrow(cursor, "is_real_pulse")) != 0,
      testFrom = cursor.getString(getColumnIndexOrThrow(cursor, "test_from")).orEmpty(),
      current = cursor.getInt(getColumnIndexOrThrow(cursor, "current")) != 0,
      uploadStatus = cursor.getInt(getColumnIndexOrThrow(cursor, "upload_status")) != 0,
      deviceGeneration = cursor.getString(getColumnIndexOrThrow(cursor, "device_generation")).orEmpty()
  )

  companion object {
    /** Create statements of the two tables, shared by AppDatabase_Impl and the 4 -> 5 migration. */
    const val CREATE_PULSE_FACE =
        "CREATE TABLE IF NOT EXISTS `pulse_face` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` REAL NOT NULL DEFAULT 0, `pulse` REAL NOT NULL DEFAULT 0, `breath` REAL NOT NULL DEFAULT 0, `sys` REAL NOT NULL DEFAULT 0, `dia` REAL NOT NULL DEFAULT 0, `hrv` REAL NOT NULL DEFAULT 0, `cardiac_workload` REAL NOT NULL DEFAULT 0, `mental_stress_index` REAL NOT NULL DEFAULT 0, `bmi` REAL NOT NULL DEFAULT 0, `waist_to_height_ratio` REAL NOT NULL DEFAULT 0, `body_shape_index` REAL NOT NULL DEFAULT 0, `cardiovascular_disease_risk` REAL NOT NULL DEFAULT 0, `heart_attack_risk` REAL NOT NULL DEFAULT 0, `stroke_risk` REAL NOT NULL DEFAULT 0, `hypertension_risk` REAL NOT NULL DEFAULT 0, `type_2_diabetes_risk` REAL NOT NULL DEFAULT 0, `hypercholesterolemia_risk` REAL NOT NULL DEFAULT 0, `hypertriglyceridemia_risk` REAL NOT NULL DEFAULT 0, `hemoglobin_a1c_risk` REAL NOT NULL DEFAULT 0, `fasting_blood_glucose_risk` REAL NOT NULL DEFAULT 0, `fatty_liver_disease_risk` REAL NOT NULL DEFAULT 0, `overall_metabolic_health_risk` REAL NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `valid` INTEGER NOT NULL DEFAULT 0, `trial` INTEGER NOT NULL DEFAULT 0, `measure_type` TEXT NOT NULL DEFAULT 'server', `newest_rppg_score_bref` REAL NOT NULL DEFAULT 0, `newest_rppg_score_risk` REAL NOT NULL DEFAULT 0, `newest_rppg_risk_is_boolean` INTEGER NOT NULL DEFAULT 0, `rppg_completed` INTEGER NOT NULL DEFAULT 0, `user_id` TEXT NOT NULL DEFAULT '', `device_serial` TEXT NOT NULL DEFAULT '', `age` INTEGER NOT NULL DEFAULT 0, `is_exception_male` INTEGER NOT NULL DEFAULT 0, `bref` REAL NOT NULL DEFAULT 0, `risk` REAL NOT NULL DEFAULT 0, `sample` TEXT NOT NULL DEFAULT '', `input_video_path` TEXT NOT NULL DEFAULT '', `output_video_path` TEXT NOT NULL DEFAULT '', `is_real_pulse` INTEGER NOT NULL DEFAULT 0, `test_from` TEXT NOT NULL DEFAULT '', `current` INTEGER NOT NULL DEFAULT 0, `upload_status` INTEGER NOT NULL DEFAULT 0, `device_generation` TEXT NOT NULL DEFAULT '')"
    // Every column except id is NOT NULL with a default, so an insert that names only some columns
    // still fills the rest with 0, an empty string, or 'server' for measure_type.
    const val CREATE_RPPG_RECORD =
        "CREATE TABLE IF NOT EXISTS `rppg_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL DEFAULT '', `device_serial` TEXT NOT NULL DEFAULT '', `newest_rppg_score_bref` REAL NOT NULL DEFAULT 0, `newest_rppg_score_risk` REAL NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0)"
  }
}
