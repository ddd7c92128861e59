/*
 * Holds app-wide identify settings in the store from BaseConfigStore.getSharedPreferences. It can
 * be reached through Hilt injection, the ConfigEntryPoint, or the Factory's double-checked
 * singleton. Keys are fixed short strings. The getters read the user height, which defaults to
 * 165, and a token, which defaults to null.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.di.component.DefinedComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IdentifyConfig @Inject constructor(@ApplicationContext val appContext: Context) :
    BaseConfigStore() {

    companion object {
        @Volatile
        var instance: IdentifyConfig? = null
        val factory = Factory()
    }

    class Factory {
        fun get(context: Context): IdentifyConfig? {
            // Uses double-checked locking on the Factory object, and the @Volatile instance lets
            // threads outside the lock see a fully built object. The first caller's context is
            // kept for every later caller.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = IdentifyConfig(context)
                    }
                }
            }
            return instance
        }

    }

    @InstallIn(DefinedComponent::class)
    @EntryPoint
    interface ConfigEntryPoint {
        fun getConfig(): IdentifyConfig
    }

    val privacyKey = "k_i_p_c"
    val requestCameraPermissionKey = "k_i_r_c_p"
    val requestReadPermissionKey = "k_i_r_rd_p"
    val accessTokenKey = "k_a_t"
    val accessTokenExpiryKey = "k_a_t_e_t"
    val userHeightKey = "k_r_u_h"
    val tokenKey = "k_t"
    val fileUploadKey = "k_f_t_i_f_u"

    override fun createPreferences(): SharedPreferences {
        return getSharedPreferences(appContext)
    }

    fun getUserHeight(): Int {
        return getPreferences().getInt(userHeightKey, 165)
    }

    fun getToken(): String? {
        return getPreferences().getString(this.tokenKey, null)
    }
}
