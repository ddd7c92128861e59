/*
 * Gives the subscription module key-value storage in the "sub_sp" preferences file through
 * BaseSharePrefs, using one lazily created shared instance.
 */
package com.base.subscribe.sp

import kotlin.LazyThreadSafetyMode

/**
 * 订阅模块SharedPreferences
 */
class SubSharePrefs private constructor() : BaseSharePrefs(){
    override fun getSPName(): String {
        return "sub_sp"
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SubSharePrefs() }
    }

    fun saveOAId(oaid: String?) {
        // A null OAID is skipped, so any stored value is kept. getOAId returns "" when nothing has
        // been saved.
        if (oaid != null) {
            putString("setAppOaId", oaid)
        }
    }

    fun getOAId(): String {
        return getString("setAppOaId", "")
    }
}
