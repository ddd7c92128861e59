/*
 * Stores a discount countdown as an absolute end time in private preferences. saveDeadline writes
 * the current time plus the given millis and clears the stopped flag. clearDeadline removes the
 * end time and sets stopped_at_zero.
 */
package com.ixrozo.pay.manager

import android.content.Context
import androidx.core.content.edit
import com.ixrozo.pay.base.PayLocalConfig

/**
 * 订阅会员折扣倒计时管理器
 * 用于管理订阅会员折扣的倒计时
 * 提供清除和保存倒计时截止时间的功能
 */
object SubDiscountCountDownManager {
    /**
     * 获取 SharedPreferences 实例（延迟初始化）
     * @return SharedPreferences 实例
     */
    val prefsLazy = lazy {
        // PayLocalConfig.context must be set before the first call to either method, or the !!
        // throws here.
        val context = PayLocalConfig.context!!
        context.applicationContext.getSharedPreferences(
            "sub_discount_count_down",
            Context.MODE_PRIVATE
        )
    }
    private val sp by prefsLazy

    /**
     * 清除保存的截止时间，并标记倒计时已归零
     */
    @JvmStatic
    fun clearDeadline() {
        sp.edit {
            remove("segment_deadline")
            putBoolean("stopped_at_zero", true)
        }
    }

    /**
     * 保存倒计时截止时间
     * @param millis 倒计时毫秒数，如果小于等于 0 则直接返回
     * 同时清除倒计时归零标志
     */
    @JvmStatic
    fun saveDeadline(millis: Long) {
        // Zero or negative durations leave both stored values unchanged.
        if (millis <= 0L) return
        sp.edit {
            // E.g. 600000 ms saved at time T stores T + 600000 as the deadline.
            putLong("segment_deadline", System.currentTimeMillis() + millis)
            putBoolean("stopped_at_zero", false)
        }
    }
}
