package com.telrifen.cjsbds.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telrifen.cjsbds.repository.db.dao.DataContentDao
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao
import com.telrifen.cjsbds.repository.db.dao.ResContentDao
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.telrifen.cjsbds.repository.db.entity.RppgRecord
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

/**
 * Version 5 (4 plus the pulse tables) must be reachable through the migrations registered in DbManager. With exportSchema
 * off, Room writes no schema JSON for this database.
 */
@Database(
    entities = [
        ScanDataEntity::class,
        DataContentEntity::class,
        ResContentEntity::class,
        PulseFace::class,
        RppgRecord::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase(){
    abstract fun scanDataDao(): ScanDataDao

    abstract fun dataContentDao(): DataContentDao

    abstract fun resContentDao(): ResContentDao

    abstract fun pulseFaceDao(): PulseFaceDao
}
