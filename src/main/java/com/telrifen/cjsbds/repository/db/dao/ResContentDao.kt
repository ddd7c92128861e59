package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity

/**
 * OCR results cached in t_res by the picture's md5 and the recognition type.
 */
@Dao
interface ResContentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(enity: ResContentEntity): Long

    @Query("select * from t_res where md5 = :md5 and type = :type")
    suspend fun getByMd5AndType(md5: String, type: Int): ResContentEntity?
}
