/*
 * StorageSource that stores nothing; getAll returns a new empty map.
 */
package com.telrifen.app

import storage.StorageSource

/**
 * 空的sp
 */
class EmptyPreferences : StorageSource {
    override fun clear() {

    }

    override fun getAll(): LinkedHashMap<String, Any> = LinkedHashMap()
}
