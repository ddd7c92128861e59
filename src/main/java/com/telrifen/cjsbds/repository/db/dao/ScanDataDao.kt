/*
 * Room data-access interface for table t_data. Suspend methods insert, delete, update and fetch
 * rows by id. The plain methods match on directory path or topic and join with t_info to count
 * related rows per record. Those join queries group by record id and return ScanDataWithCount
 * rows, newest time first.
 */
package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount

@Dao
interface ScanDataDao {

    /**
     * REPLACE swaps out a row whose key clashes instead of failing; the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: ScanDataEntity): Long

    @Delete
    suspend fun delete(obj: ScanDataEntity)

    @Delete
    suspend fun deleteAll(entities: List<ScanDataEntity>)

    @Query("delete from t_data where id = :id")
    suspend fun deleteById(id: Long)

    /**
     * ABORT makes a constraint conflict throw instead of skipping the row.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(obj: ScanDataEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAll(list: List<ScanDataEntity>)

    @Query("select count(*) from t_data")
    suspend fun getCount(): Int

    @Query("select * from t_data where id = :id")
    suspend fun getById(id: Long): ScanDataEntity?

    @Query("select * from t_data where id in (:ids)")
    suspend fun getByIds(ids: ArrayList<Long>): List<ScanDataEntity>

    /**
     * Substring match: dir is wrapped in %, so a/b also matches a/b/c, and % or _ inside dir act
     * as wildcards. countByDirectory uses exact equality instead.
     */
    @Query("select * from t_data where directory_path  like '%' || :dir  || '%'")
    fun getByDirectoryPath(dir: String): List<ScanDataEntity>

    @Query("select count(*) from t_data where directory_path = :key")
    fun countByDirectory(key: String): Int

    /**
     * Inner join on ti.p_id, so the count is the number of t_info rows per record, and records
     * without any t_info row are omitted.
     */
    @Transaction
    @Query("select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from " +
            "(select id, img_path, topic, type, time, m_time from t_data where topic like '%' || :key || '%' order by time desc) as td, t_info as ti " +
            "where td.id = ti.p_id group by td.id order by td.time desc")
    fun getWithCountByTopic(key: String): List<ScanDataWithCount>

    @Transaction
    @Query("select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from " +
            "(select id, img_path, topic, type, time, m_time from t_data where directory_path = :directory) as td, t_info as ti " +
            "where td.id = ti.p_id group by td.id order by td.time desc")
    fun getWithCountByDirectory(directory: String): List<ScanDataWithCount>

    @Transaction
    @Query("select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from " +
            "(select id, img_path, topic, type, time, m_time from t_data where directory_path = :p) as td, t_info as ti " +
            "where td.id = ti.p_id group by td.id order by td.time desc")
    /**
     * Same query as getWithCountByDirectory; queryByRootDir calls it with
     * DocumentDirUtils.getRootDir().
     */
    fun queryByDirectory(p: String): List<ScanDataWithCount>

    // 查询根目录下的数据
    fun queryByRootDir(): List<ScanDataWithCount> = queryByDirectory(DocumentDirUtils.getRootDir())

}
