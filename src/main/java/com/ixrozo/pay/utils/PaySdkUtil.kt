/*
 * Maps a numeric member type to a localized plan name from app resources.
 */
package com.ixrozo.pay.utils

import com.ixrozo.pay.R
import com.talmevan.kitcommon.manager.KitCommManager

/**
 * PaySdk工具类
 *
 */
object PaySdkUtil {

    fun getMemberTypeName(memberType: Int): String {
        return KitCommManager.getAppContext().getString(
            when (memberType) {
                0 -> R.string.pay_member_type_year
                1 -> R.string.pay_member_type_quarter
                2 -> R.string.pay_member_type_month
                3 -> R.string.pay_member_type_day
                4 -> R.string.pay_member_type_lifetime
                5 -> R.string.pay_member_type_week
                else -> R.string.pay_member_type_default
            },
        )
    }
}
