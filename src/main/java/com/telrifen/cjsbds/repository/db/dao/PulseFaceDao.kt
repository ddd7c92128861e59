/*
 * Declares a Room data-access interface for PulseFace records that defines no queries.
 */
package com.telrifen.cjsbds.repository.db.dao

import androidx.room.Dao

@Dao
interface PulseFaceDao {
}
