/*
 * Room access to t_info rows, each tied to a parent t_data row through p_id. Every method
 * suspends; inserts replace a row with a clashing key and return row ids, while updates abort on a
 * constraint clash.
 */
package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity

@Dao
interface DataContentDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<DataContentEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: DataContentEntity): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(entity: DataContentEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAll(list: ArrayList<DataContentEntity>)

    /**
     * Removes all children of one parent; a parent with none deletes nothing.
     */
    @Query("DELETE FROM t_info WHERE p_id = :parentId")
    suspend fun deleteByParentId(parentId: Long)


    @Delete
    suspend fun deleteAll(list: List<DataContentEntity>)

    @Query("select * from t_info where p_id = :parentId")
    suspend fun getByParentId(parentId: Long): List<DataContentEntity>


}
