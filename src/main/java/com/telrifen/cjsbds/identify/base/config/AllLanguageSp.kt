/*
 * Gives one lazily built, synchronized instance whose store, AllLanguageSp, is opened through
 * BaseConfig with the KitCommManager context and no migration.
 */
package com.telrifen.cjsbds.identify.base.config

import android.content.SharedPreferences
import com.talmevan.kitcommon.manager.KitCommManager

class AllLanguageSp : BaseConfig() {
    companion object {
        val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { AllLanguageSp() }
    }

    override fun createPreferences(): SharedPreferences {
        val context = KitCommManager.getContext()
        return openPreferences(
            context,
            "AllLanguageSp", false
        )
    }
}
