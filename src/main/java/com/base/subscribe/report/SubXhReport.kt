/*
 * Reports the steps of the payment flow: page shown, button clicked and payment succeeded. Each
 * event is written to SubEventLogger under the "XhReport" tag and then passed to XHReportSdk.b
 * with the same event key. The object holds no state. paySuccess(Int) is the only public success
 * call, and it always reports the general pay_success event before one channel-specific event.
 */
package com.base.subscribe.report

import androidx.annotation.Keep
import core.base.sub.SubEventLogger
import com.norronia.report.sdk.XHReportSdk

/**
 * XhReport
 */
@Keep
object SubXhReport {

    fun payShow() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_show"
        )
        XHReportSdk.reportSubscriptionEvent("pay_show")//付费页面展示
    }

    fun payClick() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_click"
        )
        XHReportSdk.reportSubscriptionEvent("pay_click")//付费按钮点击
    }

    fun paySuccess(payChancel: Int) {
        // The general event goes first for every channel. Example: paySuccess(5) sends pay_success
        // and then pay_success_hw.
        paySuccess()
        // 0: 微信, 5: 华为, 7: 荣耀, 其他: 支付宝
        when (payChancel) {
            0 -> weChatPaySuccess()
            5 -> hwPaySuccess()
            7 -> honorPaySuccess()
            else -> aLiPaySuccess()
        }
    }

    private fun paySuccess() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_success"
        )
        XHReportSdk.reportSubscriptionEvent("pay_success")//付费成功
    }

    private fun aLiPaySuccess() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_success_a"
        )
        XHReportSdk.reportSubscriptionEvent("pay_success_a")//支付宝付费成功
    }

    private fun weChatPaySuccess() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_success_w"
        )
        XHReportSdk.reportSubscriptionEvent("pay_success_w")//微信付费成功
    }

    private fun hwPaySuccess() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_success_hw"
        )
        XHReportSdk.reportSubscriptionEvent("pay_success_hw")//华为支付成功
    }

    private fun honorPaySuccess() {
        SubEventLogger.log(
            "XhReport",
            "event = pay_success_honor"
        )
        XHReportSdk.reportSubscriptionEvent("pay_success_honor")//荣耀支付成功
    }
}
