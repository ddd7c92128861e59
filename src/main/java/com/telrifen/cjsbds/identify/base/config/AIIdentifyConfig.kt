/*
 * Keeps one lazily created config for the whole process, backed by the store named
 * identify_config, which is opened with migration on, and reads a token from it.
 */
package com.telrifen.cjsbds.identify.base.config

import android.content.Context
import android.content.SharedPreferences
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext

class AIIdentifyConfig : BaseConfig {
    constructor(context: Context) : super()

    constructor() : super()

    companion object {
        private var instance: AIIdentifyConfig? = null

        // Builds the instance on the first call under a lock. The context passed in is not kept,
        // because the constructor ignores it.
        fun getInstance(context: Context): AIIdentifyConfig? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AIIdentifyConfig(context)
                    }
                }
            }
            return instance
        }

        /** The shared config (the consent dialog stores its flag here). */
        fun getConfig(context: Context): AIIdentifyConfig? = getInstance(context)
    }

    override fun createPreferences(): SharedPreferences {
        // The store is opened with the context held by OkContext, not with any context handed to
        // getInstance.
        val context = OkContext.getInstance().context
        return openPreferences(
            context,
            "identify_config", true
        )
    }

    fun getToken(): String? {
        // Returns null when the k_t key has never been written.
        return getString("k_t", null)
    }

    interface AIIdentifyConfigEntryPoint {
        fun getConfig(): AIIdentifyConfig
    }
}
