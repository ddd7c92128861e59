/*
 * Reads one column of the cursor's current row and converts it to the kind of value given as
 * default. The default's runtime type picks the getter for each stored column type. When no getter
 * matches, or the cell is NULL, default itself comes back. Callers such as the media loader cast
 * the result to the default's type.
 */
package com.telrifen.cjsbds.identify.picker.data

import android.database.Cursor
import java.sql.Blob

abstract class LoaderHelper {
    companion object {
        @JvmStatic
        fun getColumnValue(cursor: Cursor, name: String?, default: Any): Any? {
            return try {
                // An unknown column name throws IllegalArgumentException, which the outer catch
                // turns into default.
                val index = cursor.getColumnIndexOrThrow(name)
                when (cursor.getType(index)) {
                    Cursor.FIELD_TYPE_STRING -> {
                        // Text is parsed into the default's type: "42" with default 0L gives 42L,
                        // while "abc" with default 0 fails to parse and returns 0.
                        val data = cursor.getString(index)
                        try {
                            when (default) {
                                is String -> return data
                                is Long -> return data.toLong()
                                is Int -> return data.toInt()
                                is Double -> return data.toDouble()
                                is Float -> return data.toFloat()
                            }
                        } catch (ignored: NumberFormatException) {
                            return default
                        }
                        when (default) {
                            is Long -> return cursor.getLong(index)
                            is Int -> return cursor.getInt(index)
                            is Float -> return cursor.getFloat(index)
                            is Double -> return cursor.getDouble(index)
                        }
                        if (default is Blob) {
                            return cursor.getBlob(index)
                        }
                        default
                    }

                    // A real column only answers Float or Double defaults. An Int or Long default
                    // gets itself back, not a truncated value.
                    Cursor.FIELD_TYPE_FLOAT -> {
                        when (default) {
                            is Float -> {
                                return cursor.getFloat(index)
                            }

                            is Double -> {
                                return cursor.getDouble(index)
                            }
                        }
                        if (default is Blob) {
                            return cursor.getBlob(index)
                        }
                        default
                    }

                    // An integer column can be read as any numeric default; a stored 1080 with
                    // default 0 comes back as Int 1080.
                    Cursor.FIELD_TYPE_INTEGER -> {
                        when (default) {
                            is Long -> {
                                return cursor.getLong(index)
                            }

                            is Int -> {
                                return cursor.getInt(index)
                            }

                            is Float -> {
                                return cursor.getFloat(index)
                            }

                            is Double -> {
                                return cursor.getDouble(index)
                            }
                        }
                        if (default is Blob) {
                            return cursor.getBlob(index)
                        }
                        default
                    }

                    // Both Blob and ByteArray defaults receive the raw ByteArray from getBlob.
                    Cursor.FIELD_TYPE_BLOB -> {
                        if (default is Blob || default is ByteArray) {
                            return cursor.getBlob(index)
                        }
                        default
                    }

                    else -> default
                }
            } catch (ignored: IllegalArgumentException) {
                // Only IllegalArgumentException is caught; other cursor errors reach the caller.
                default
            }
        }
    }
}
