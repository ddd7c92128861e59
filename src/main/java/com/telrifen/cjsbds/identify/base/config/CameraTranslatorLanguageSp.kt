package com.telrifen.cjsbds.identify.base.config

import sp.BaseSharedPrefs

class CameraTranslatorLanguageSp : BaseSharedPrefs() {
    companion object {
        private val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { CameraTranslatorLanguageSp() }
        /**
         * Always returns the same lazily created instance.
         */
        val getInstance: CameraTranslatorLanguageSp
            get() = INSTANCE
    }

    override val prefsName: String
        get() = "CameraTranslatorLanguageSp"
}
