package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao

/**
 * This DAO declares no methods, so Room generates an empty implementation.
 */
@Dao
interface ResContentDao {
}
