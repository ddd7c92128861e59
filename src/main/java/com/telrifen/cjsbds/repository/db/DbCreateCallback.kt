/*
 * Room callback whose onCreate opens and commits an empty transaction when the database file is
 * first created, while onOpen only defers to the base class.
 */
package com.telrifen.cjsbds.repository.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DbCreateCallback: RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        try {
            db.beginTransaction()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
    }
}
