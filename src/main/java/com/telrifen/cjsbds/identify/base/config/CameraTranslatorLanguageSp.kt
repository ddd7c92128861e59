/*
 * Exposes one lazily created instance of a BaseSharedPrefs subclass whose preferences name is
 * CameraTranslatorLanguageSp.
 */
package com.telrifen.cjsbds.identify.base.config

import sp.BaseSharedPrefs

class CameraTranslatorLanguageSp : BaseSharedPrefs() {
    companion object {
        private val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { CameraTranslatorLanguageSp() }
        fun getInstance(): CameraTranslatorLanguageSp = INSTANCE
    }

    override fun getPrefsName(): String = "CameraTranslatorLanguageSp"
}
