package com.base.sub

import com.tools.pay.PaySdk

/** The pay SDK's storage on this device (user, VIP state). */
class LocalStorage private constructor() {
    fun clear() = PaySdk.clearAll()

    companion object {
        private val holder by lazy { LocalStorage() }

        @JvmStatic
        fun getInstance(): LocalStorage = holder
    }
}
