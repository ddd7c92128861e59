package com.telrifen.cjsbds.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telrifen.cjsbds.repository.db.dao.DataContentDao
import com.telrifen.cjsbds.repository.db.dao.ResContentDao
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity

/**
 * Version 4 must be reachable through the migrations registered in DbManager. With exportSchema
 * off, Room writes no schema JSON for this database.
 */
@Database(
    entities = [
        ScanDataEntity::class,
        DataContentEntity::class,
        ResContentEntity::class],
    version = 4,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase(){
    abstract val scanDataDao: ScanDataDao

    abstract val dataContentDao: DataContentDao

    abstract val resContentDao: ResContentDao
}
