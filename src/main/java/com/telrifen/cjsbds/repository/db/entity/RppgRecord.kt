package com.telrifen.cjsbds.repository.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One rPPG score pair per finished measurement, kept beside the pulse_face rows.
 */
@Keep
@Entity(tableName = "rppg_record")
data class RppgRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_id", defaultValue = "")
    val userId: String = "",
    @ColumnInfo(name = "device_serial", defaultValue = "")
    val deviceSerial: String = "",
    @ColumnInfo(name = "newest_rppg_score_bref", defaultValue = "0")
    val newestRppgScoreBref: Float = 0f,
    @ColumnInfo(name = "newest_rppg_score_risk", defaultValue = "0")
    val newestRppgScoreRisk: Float = 0f,
    @ColumnInfo(name = "create_time", defaultValue = "0")
    val createTime: Long = 0L
)
