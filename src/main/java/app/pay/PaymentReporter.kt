package app.pay

import com.`fun`.report.sdk.FunReportSdk
import report.DeviceUtil
import report.ReportQueue
import report.ReportSdk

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
        // Always 0.00, overriding any paymentAmount passed in parameters.
        params["paymentAmount"] = 0.00
        // The when subject is the constant CNY, so paymentCurrency is always CNY.
        when (FunReportSdk.PaymentCurrency.CNY) {
            FunReportSdk.PaymentCurrency.CNY -> {
                params["paymentCurrency"] = "CNY"
            }
            FunReportSdk.PaymentCurrency.USD -> {
                params["paymentCurrency"] = "USD"
            }
            else -> {}
        }
        // 加入上报支付完成事件
        if (DeviceUtil.isCurrentProcess(ReportSdk.appContext, ReportSdk.config?.secret)) {
            // Queues only in the process that DeviceUtil reports as current.
            ReportQueue.enqueue(
                name = eventKey,
                startTime = System.currentTimeMillis(),
                parameters = params
            )
            // Every queued payment event is followed by a fixed xh_paid event.
            ReportSdk.onEvent("xh_paid", null, enforceOnEventTrigger = false)
        }
    }
}
