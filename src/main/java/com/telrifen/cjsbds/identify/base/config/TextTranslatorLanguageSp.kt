/*
 * Keeps one lazily built instance, reached through the getInstance property, whose
 * TextTranslatorLanguageSp store is opened through BaseConfig without migration, using the
 * KitCommManager context.
 */
package com.telrifen.cjsbds.identify.base.config

import android.content.SharedPreferences
import com.talmevan.kitcommon.manager.KitCommManager

class TextTranslatorLanguageSp : BaseConfig() {
    companion object {
        private val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { TextTranslatorLanguageSp() }
        val getInstance: TextTranslatorLanguageSp
            get() = INSTANCE
    }

    override fun createPreferences(): SharedPreferences {
        val context = KitCommManager.getContext()
        return openPreferences(
            context,
            "TextTranslatorLanguageSp", false
        )
    }
}
