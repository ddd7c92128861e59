package com.ixrozo.pay.manager

import com.ixrozo.pay.PayHelper
import sp.FreeUseCountSp

/**
 * Counts the free uses of the paid features (prefs AppFreeUseCountSp, key key_free_count_num);
 * PayHelper.requireFreeOrVip lets a non-VIP through while the count is below one.
 */
object FreeUseManager {
    private const val KEY_FREE_COUNT = "key_free_count_num"

    /** A finished paid action of a non-VIP uses up one free use. */
    fun countFreeUse() {
        if (PayHelper.isVip()) return
        val prefs = FreeUseCountSp.instance.preferences()
        prefs.edit().putInt(KEY_FREE_COUNT, prefs.getInt(KEY_FREE_COUNT, 0) + 1).apply()
    }

    fun useOneFreeTime() = countFreeUse()

    fun recordUse() = countFreeUse()
}
