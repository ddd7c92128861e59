/*
 * A property delegate that reads and writes one preferences key, given by name, through the
 * SharedPreferences instance held in the companion. Because sp is lateinit, it must be assigned
 * before any delegated property is read or written.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.helper

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存储操作
 */
class SharedPreferencesHelper<T>(val name: String): ReadWriteProperty<Any?, T> {
    companion object {
        lateinit var sp: SharedPreferences

        fun isInitialized(): Boolean = ::sp.isInitialized
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // 未存值时为空字符串，已存的值按存入时的类型读取
        val default: Any = sp.all[name] ?: ""
        with(sp) {
            return when (default) {
                is Long -> getLong(name, default)
                else -> default
            } as T
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(sp.edit()) {
            // Only String, Int, Float, Boolean and Long values are written; any other type throws
            // IllegalArgumentException before anything is stored.
            val res = when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Float -> putFloat(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
            // apply saves the edit asynchronously and reports no result.
            res.apply()
        }
    }
}
