/*
 * Supplies a fixed list of four retain-dialog entries, each pairing an avatar drawable and a
 * comment string with the same star drawable.
 */
package com.ixrozo.pay.manager

import com.ixrozo.pay.R
import com.ixrozo.pay.bean.RetainUerGoodBean

object ExitPulseReportLocalDataManager {
    /**
     * The list is mutable and shared, so a change by any caller is seen by every reader.
     */
    @JvmField
    val retainUserGoods = mutableListOf(
        RetainUerGoodBean(R.drawable.pay_retain_user_avatar_1, R.string.pay_str_pulse_exit_report_dialog_comments_1, R.drawable.pay_retain_ic_star_5),
        RetainUerGoodBean(R.drawable.pay_retain_user_avatar_2, R.string.pay_str_pulse_exit_report_dialog_comments_2, R.drawable.pay_retain_ic_star_5),
        RetainUerGoodBean(R.drawable.pay_retain_user_avatar_3, R.string.pay_str_pulse_exit_report_dialog_comments_3, R.drawable.pay_retain_ic_star_5),
        RetainUerGoodBean(R.drawable.pay_retain_user_avatar_4, R.string.pay_str_pulse_exit_report_dialog_comments_4, R.drawable.pay_retain_ic_star_5)
    )
}
