package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount

@Dao
interface ScanDataDao {

    /**
     * Inner join with t_info: t_data rows with no t_info row are left out, and the count is the
     * number of t_info rows per id.
     */
    @Transaction
    @Query("select td.id, td.img_path, topic, type, td.time, td.m_time, count(td.id) from " +
            "(select id, img_path, topic, type, time, m_time from t_data where directory_path = :p) as td, t_info as ti " +
            "where td.id = ti.p_id group by td.id order by td.time desc")
    fun queryByDirectory(p: String): List<ScanDataWithCount>

    // 查询根目录下的数据
    fun queryByRootDir(): List<ScanDataWithCount> = queryByDirectory(DocumentDirUtils.getRootDir())

}
