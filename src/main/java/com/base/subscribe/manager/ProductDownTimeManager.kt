package com.base.subscribe.manager

import android.content.Context
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

/**
 * Countdowns of products on pay pages: a countdown of interval seconds starts the first time its
 * tag is asked for and is kept (its end time) in preferences.
 */
object ProductDownTimeManager {

    private val prefs by lazy {
        PaySdk.context.getSharedPreferences("sub_product_down_time", Context.MODE_PRIVATE)
    }

    fun tagOf(sku: Sku?, page: String): String = "${page}_${sku?.id ?: ""}"

    /** Milliseconds left of the countdown of tag (interval in seconds); 0 once it ended. */
    fun getAllRemainderTime(tag: String, interval: Int): Long {
        if (interval <= 0 || !PaySdk.isInit()) return 0
        val now = System.currentTimeMillis()
        var end = prefs.getLong(tag, 0L)
        if (end == 0L) {
            end = now + interval * 1000L
            prefs.edit().putLong(tag, end).apply()
        }
        return (end - now).coerceAtLeast(0L)
    }
}
