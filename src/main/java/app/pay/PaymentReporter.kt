/*
 * Reports a payment-completed event. Caller parameters are copied into a fresh map, and
 * paymentAmount and paymentCurrency are added to it. The event is dispatched, together with an
 * xh_paid event, only in the main process.
 */
package app.pay

import com.norronia.report.sdk.DeviceUtils2
import com.norronia.report.sdk.EventDispatcher
import com.norronia.report.sdk.ReportSdkCore
import com.norronia.report.sdk.XHReportSdk

object PaymentReporter {

    /**
     * 上报支付完成事件
     * paymentAmount paymentCurrency 加入到参数中
     */
    fun reportPaymentEvent(eventKey: String, parameters: Map<String, Any?>?) {
        val params = HashMap<String, Any?>().apply {
            parameters?.let {
                putAll(it)
            }
        }
        // Set after the copy, so any paymentAmount the caller passed is overwritten with 0.00.
        params["paymentAmount"] = 0.00
        // The subject is the constant CNY, so the CNY branch is the one taken and paymentCurrency
        // ends up as "CNY".
        when (XHReportSdk.PaymentCurrency.CNY) {
            XHReportSdk.PaymentCurrency.CNY -> {
                params["paymentCurrency"] = "CNY"
            }
            XHReportSdk.PaymentCurrency.USD -> {
                params["paymentCurrency"] = "USD"
            }
            else -> {}
        }
        // 加入上报支付完成事件
        if (DeviceUtils2.isMainProcess(ReportSdkCore.application, ReportSdkCore.config?.appKey)) {
            // Queues only in the process that DeviceUtils2 reports as the main one.
            EventDispatcher.postEvent(eventKey, System.currentTimeMillis(), params)
            // Records a separate xh_paid event with no parameters next to the dispatched one.
            ReportSdkCore.reportEvent("xh_paid", null, false)
        }
    }
}
