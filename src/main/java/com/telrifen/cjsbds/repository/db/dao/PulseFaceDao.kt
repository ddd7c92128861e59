/*
 * Room data-access interface for the pulse_face measurement records and their rppg_record scores.
 */
package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.telrifen.cjsbds.repository.db.entity.RppgRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface PulseFaceDao {
    @Insert
    fun insert(pulseFace: PulseFace): Long

    @Insert
    fun insertRppgRecord(record: RppgRecord): Long

    /** Newest measurement that is not a trial. */
    @Query("SELECT * FROM pulse_face WHERE trial = 0 ORDER BY create_time DESC, id DESC LIMIT 1")
    fun getLatest(): PulseFace?

    /** Newest measurement of any kind. */
    @Query("SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT 1")
    fun getFallback(): PulseFace?

    @Query("SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT :limit")
    fun getRecent(limit: Int): List<PulseFace>

    /** Emits the newest measurement whenever pulse_face changes. */
    @Query("SELECT * FROM pulse_face ORDER BY create_time DESC, id DESC LIMIT 1")
    fun latestFlow(): Flow<PulseFace?>

    /** Emits how many valid measurements were taken since [startOfDay]. */
    @Query("SELECT COUNT(*) FROM pulse_face WHERE valid = 1 AND create_time >= :startOfDay")
    fun countValidSinceFlow(startOfDay: Long): Flow<Int>
}
