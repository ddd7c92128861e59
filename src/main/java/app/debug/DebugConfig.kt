/*
 * Supplies BaseConfigStore with a SharedPreferences instance obtained through the base class from
 * the Hilt-injected application context.
 */
package app.debug

import android.content.Context
import android.content.SharedPreferences
import app.settings.BaseConfigStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DebugConfig @Inject constructor(
    @ApplicationContext
    val context: Context
): BaseConfigStore() {

    val prefsKey: String = "k_i_d_v"

    override fun createPreferences(): SharedPreferences {
        return getSharedPreferences(context)
    }
}
