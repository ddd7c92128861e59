/*
 * Gives subclasses one lazily created SharedPreferences, which their createPreferences builds on
 * first use and which is reused afterwards. The shared helper prefers MMKV and initializes it if
 * no root directory is set. When MMKV cannot load, it returns the plain private preferences file.
 * Otherwise it copies that file into the default MMKV store once and returns the store.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.mmkv.MMKV

/**
 * Saves small pieces of configuration information in SharedPreferences.
 *
 */
abstract class BaseConfigStore {

    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * createPreferences runs only while the cached field is null. Because the field is public, a
     * subclass can also set preferences directly.
     */
    fun getPreferences(): SharedPreferences {
        if (preferences == null) {
            preferences = createPreferences()
        }
        return preferences!!
    }

    fun putBoolean(key: String?, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    abstract fun createPreferences(): SharedPreferences

    companion object {
        private const val SHARED_PREFERENCE_FILE_NAME: String = "identify_config"

        fun getSharedPreferences(
            context: Context
        ): SharedPreferences {
            var mmkv_rootDir = MMKV.getRootDir()
            if (TextUtils.isEmpty(mmkv_rootDir)) {
                try {
                    mmkv_rootDir = MMKV.initialize(context)
                } catch (exception: UnsatisfiedLinkError) {
                    // MMKV is unavailable; plain SharedPreferences are used below.
                }
            }
            // An empty directory at this point means initialization failed or returned empty, so
            // the old file is used as it stands.
            if (TextUtils.isEmpty(mmkv_rootDir)) {
                return context
                    .getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            }
            val mmkvPreference = MMKV.defaultMMKV()
            // The file name doubles as the flag that the old preferences were imported once.
            val isFirstSavingMmkvData = mmkvPreference.getBoolean(SHARED_PREFERENCE_FILE_NAME, false)
            if (!isFirstSavingMmkvData) {
                val previousPreference = context.getSharedPreferences(
                    SHARED_PREFERENCE_FILE_NAME,
                    Context.MODE_PRIVATE
                )
                mmkvPreference.importFromSharedPreferences(previousPreference)
                mmkvPreference.putBoolean(SHARED_PREFERENCE_FILE_NAME, true)
            }
            return mmkvPreference
        }
    }
}
