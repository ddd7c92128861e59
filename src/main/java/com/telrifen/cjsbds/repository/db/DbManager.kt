/*
 * Holds one lazily built Room database for the app, hands out its DAOs and wraps the pulse
 * measurement calls. On first use the database gets a create callback and a chain of migrations:
 * t_data gains columns and is copied into a new t_info table, then t_res is created, then t_data
 * gets a directory path defaulting to the document root, and last the pulse tables are created.
 */
package com.telrifen.cjsbds.repository.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.repository.db.dao.DataContentDao
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao_Impl
import com.telrifen.cjsbds.repository.db.dao.ResContentDao
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.telrifen.cjsbds.repository.db.entity.RppgRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.manager.KitCommManager

object DbManager {

    /**
     * Built on the first DAO request; because the delegate is lazy, the migration objects declared
     * further down are already initialised when this block runs, while an eager initializer would
     * read them as null.
     */
    private val appDb by lazy {

        // Room runs the registered steps in order, so a file at version 2 goes through 2→3, 3→4
        // and 4→5 on open; a gap in the chain leaves no path to version 5.
        val build = Room.databaseBuilder(KitCommManager.getContext(), AppDatabase::class.java, "scanner.db")
            // 开启主线程查询
            .allowMainThreadQueries()
            .addCallback(DbCreateCallback())
            .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5)
            .build()
        return@lazy build
    }

    fun getDataContentDao(): DataContentDao = appDb.dataContentDao()

    fun getScanDataDao(): ScanDataDao = appDb.scanDataDao()

    fun getResContentDao(): ResContentDao = appDb.resContentDao()

    fun getPulseFaceDao(): PulseFaceDao = appDb.pulseFaceDao()

    fun insertPulseFace(pulseFace: PulseFace): Long = getPulseFaceDao().insert(pulseFace)

    fun insertRppgRecord(record: RppgRecord): Long = getPulseFaceDao().insertRppgRecord(record)

    /** Newest pulse measurement that is not a trial. */
    fun getLatestPulseFace(): PulseFace? = getPulseFaceDao().getLatest()

    /** Newest pulse measurement of any kind. */
    fun getFallbackPulseFace(): PulseFace? = getPulseFaceDao().getFallback()

    /** The newest pulse measurements, newest first. */
    fun getRecentPulseFaces(): List<PulseFace> = getPulseFaceDao().getRecent(100)

    /** The newest pulse measurement, again after every change of the table. */
    val pulseFaceFlow: Flow<PulseFace> by lazy { getPulseFaceDao().latestFlow().filterNotNull() }

    /**
     * Raises t_data to version 2, then creates t_info and fills it from t_data, all inside one
     * transaction.
     */
    private val migration1To2 = object : Migration(1, 2) {
        @SuppressLint("Range")
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.beginTransaction()

                // t_data 追加字段
                database.execSQL("alter table t_data add column excel_path text  default ''")
                // NOT NULL columns need a non-null default here, since SQLite must fill the new
                // column for rows that already exist.
                database.execSQL("alter table t_data add column type INTEGER not null default 1")
                database.execSQL("alter table t_data add column m_time INTEGER not null default 0")


                // 新建t_info表
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " +
                            "'t_info' " +
                            "('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "'img_path' text, 'content' text, " +
                            "'p_id' INTEGER NOT NULL default 0, " +
                            "'time' INTEGER NOT NULL default 0, " +
                            "FOREIGN KEY('p_id')REFERENCES t_data ('id') ON DELETE CASCADE)"
                )

                // Copying inside the same transaction means a failed copy also rolls back the new
                // columns and table.
                copyDataToInfo(database)
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Reads every t_data row by ascending id, then writes one t_info row per source row with its
     * content, time and image path, storing the source id as p_id.
     */
    @SuppressLint("Range")
    private fun copyDataToInfo(database: SupportSQLiteDatabase) {
        val list = mutableListOf<DataContentEntity>()
        // 查询全部
        database.query("select * from t_data order by id asc").use { cursor ->
            cursor.moveToFirst()
            // On an empty table the cursor is already after the last row, so no entities are
            // built.
            while (!cursor.isAfterLast ) {
                val infoEntity = DataContentEntity()
                // The source row's id becomes the parent link: t_data row 7 yields a t_info row
                // with p_id 7.
                infoEntity.parentId = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                infoEntity.content = cursor.getString(cursor.getColumnIndexOrThrow("content"))
                infoEntity.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"))
                infoEntity.imgPath = cursor.getString(cursor.getColumnIndexOrThrow("img_path"))
                list.add(infoEntity)

                cursor.moveToNext()
            }

            list.forEach {
                val values = ContentValues().apply {
                    put("p_id", it.parentId)
                    put("img_path", it.imgPath)
                    put("content", it.content)
                    put("time", it.time)
                }
                // No id is put, so each insert takes a fresh autoincrement id; the replace
                // strategy only matters on a conflict.
                database.insert("t_info", SQLiteDatabase.CONFLICT_REPLACE, values)
            }

        }
    }

    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.beginTransaction()
                // 新建t_res表
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " +
                            "'t_res' " +
                            "('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "md5 TEXT, " +
                            "type INTEGER NOT NULL default 0, " +
                            "content TEXT)"
                )
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Adds directory_path to t_data with the document root as the default that existing rows take.
     */
    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {

            val currentClsName = "DbManager"

            // 默认根目录
            var defaultPath = ""
            try {
                // Looked up before the transaction; if it throws, the default keeps its initial
                // value and the migration still goes on.
                defaultPath = DocumentDirUtils.getRootDir()
                LogHelper.d(currentClsName, "defaultPath = $defaultPath")
            } catch (e: Throwable) {
                // 获取失败时保留已取得的路径
            }
            try {
                db.beginTransaction()
                // t_data 追加字段
                db.execSQL(
                    "alter table t_data add column " +
                            "directory_path text default '${defaultPath}'"
                )

                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // Errors are logged and the transaction rolls back because success was never
                // marked.
                LogHelper.e(currentClsName, e.message ?: "", e)
            } finally {
                db.endTransaction()
            }
        }
    }


    /** Version 5 adds the pulse measurement tables. */
    private val migration4To5 = object : Migration(4, 5) {
        // Unlike the earlier steps there is no transaction or catch here, so a failing statement
        // propagates out of migrate.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(PulseFaceDao_Impl.CREATE_PULSE_FACE)
            db.execSQL(PulseFaceDao_Impl.CREATE_RPPG_RECORD)
        }
    }
}
