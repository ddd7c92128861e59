/*
 * Gives each subclass its own key-value store, which the subclass creates on first access; it is
 * then cached and read through typed string and boolean accessors. openPreferences prefers MMKV
 * and initializes it when its root directory is still empty. If that fails, it falls back to plain
 * SharedPreferences of the same name. With migrate set, it copies the old SharedPreferences file
 * into MMKV once.
 */
package com.telrifen.cjsbds.identify.base.config

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.mmkv.MMKV

abstract class BaseConfig {
    /**
     * 每个子类，对应一个独立的SharedPreferences实例
     */
    private var preferences: SharedPreferences? = null

    fun getPreferences(): SharedPreferences {
        if (preferences == null) {
            preferences = this.createPreferences()
        }
        return preferences!!
    }

    abstract fun createPreferences(): SharedPreferences

    companion object {
        @JvmStatic
        fun openPreferences(context: Context, spName: String, migrate: Boolean): SharedPreferences {
            var mmapRootDir = MMKV.getRootDir()
            if (TextUtils.isEmpty(mmapRootDir)) {
                try {
                    // An UnsatisfiedLinkError leaves the root directory empty, so the check below
                    // picks plain SharedPreferences.
                    mmapRootDir = MMKV.initialize(context)
                } catch (ignore: UnsatisfiedLinkError) {
                    // MMKV native library unavailable, fall back to SharedPreferences below
                }
            }
            if (TextUtils.isEmpty(mmapRootDir)) {
                // init failed
                return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            }

            val kv = MMKV.mmkvWithID(spName)
            // The marker key equals the store name, so the import runs once per store. For
            // example, identify_config is imported on its first MMKV open, identify_config=true is
            // stored inside it, and later opens skip the import.
            if (migrate && !kv.getBoolean(spName, false)) {
                val old = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                kv.importFromSharedPreferences(old)
                kv.putBoolean(spName, true)
            }
            return kv
        }
    }

    fun putString(key: String, value: String?) {
        getPreferences().edit().putString(key, value)?.apply()
    }

    fun getString(key: String, defValue: String?): String? {
        return getPreferences().getString(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getPreferences().getBoolean(key, defValue)
    }
}
