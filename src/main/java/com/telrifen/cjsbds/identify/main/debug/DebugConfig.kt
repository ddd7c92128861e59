/*
 * Gives BaseConfig its SharedPreferences store, named identify_config and opened with the
 * application context, so stored debug values persist across launches.
 */
package com.telrifen.cjsbds.identify.main.debug

import android.content.Context
import android.content.SharedPreferences
import com.telrifen.cjsbds.identify.base.config.BaseConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DebugConfig @Inject constructor(@ApplicationContext val context: Context) :
    BaseConfig() {

    override fun createPreferences(): SharedPreferences {
        return BaseConfig.openPreferences(context, "identify_config", true)
    }
}
