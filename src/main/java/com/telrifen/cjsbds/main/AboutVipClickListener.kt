/*
 * Counts taps on the about screen and, only while the current time is before a fixed cutoff,
 * launches the activity's test VIP routine on every sixth tap. The handler runs inside the
 * activity's scope, so the tap counter lives on the activity and persists across clicks.
 */
package com.telrifen.cjsbds.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class AboutVipClickListener(private val aboutActivity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        aboutActivity.apply {
            val targetDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")

            // 解析目标时间，解析失败时使用当天
            val cal: Calendar = try {
                val targetDateStr = "2025-05-06" // yyyy-MM-dd格式，默认时间为00:00
                val targetDate = targetDateFormat.parse(targetDateStr)!!
                Calendar.getInstance().also { it.time = targetDate }
            } catch (e: Exception) {
                Calendar.getInstance()
            }

            // 将目标时间的小时和分钟设为23:59
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            val targetTime = cal.time

            // 获取当前时间
            val currentTime = Date()

            // After the cutoff, clicks do nothing and the counter stays unchanged.
            if (currentTime.before(targetTime)) {
                // 当前时间早于目标时间，添加时间判断
                if (++counter > 5) {
                    counter = 0
                    lifecycleScope.launch {
                        openTestVip()
                    }
                }
            }
        }
    }
}
