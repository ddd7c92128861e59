/*
 * Turns payment step callbacks into timing events sent through PayHelper.eventLogger, keeping its
 * state in DvPayStepTracker's two timestamps. SIGN_PAGE_OPEN stamps the open time. SIGN_RETURN
 * reports the time since open and moves the stamp to the return time. PAY_SUCCESS, ORDER_FAIL or
 * PAY_FAIL then report the time since return and clear both stamps. A zero stamp means the earlier
 * step was not seen, so that step's event is skipped.
 */
package com.ixrozo.pay.manager

import com.ixrozo.pay.PayHelper
import com.tools.pay.net.Message
import com.tools.pay.platform.DVPayCallback
import com.tools.pay.platform.DVPayStep
import kotlin.math.max

object DvPayCallbackHub {

    @JvmField
    @Volatile
    var started: Boolean = false

    @JvmField
    val hubCallback = object : DVPayCallback {
        override fun onStep(step: DVPayStep, payOrderId: String?, message: Message?) {
            val now = System.currentTimeMillis()

            when (step) {
                DVPayStep.SIGN_PAGE_OPEN -> {
                    // 第一步：开始
                    DvPayStepTracker.pageOpenTime = now
                    // Clearing any old return time stops a later success or failure from being
                    // measured from an earlier attempt's return.
                    DvPayStepTracker.returnTime = 0L
                }

                DVPayStep.SIGN_RETURN -> {
                    // 第二步：计算第一步耗时 -> dv_pay_alipay_stay
                    val start = DvPayStepTracker.pageOpenTime
                    // Zero means no page open was recorded or it was already used, so a return
                    // without an open reports nothing but still records returnTime below.
                    if (start > 0L) {
                        // max keeps a wall clock that jumped backwards from giving a negative
                        // time; e.g. open at 1000 and return at 4500 report time "3500".
                        val duration = max(0L, now - start)
                        val time = duration.toString()
                        // If PayHelper.eventLogger is unset, ?.invoke skips the report, but the
                        // stamps below are still updated.
                        PayHelper.eventLogger?.invoke(
                            "dv_pay_alipay_stay",
                            mapOf("time" to time),
                            3,
                        )
                    }
                    // 记录返回时间，进入第二步
                    DvPayStepTracker.returnTime = now
                    // Clearing the open time means a second SIGN_RETURN without a new open does
                    // not report again.
                    DvPayStepTracker.pageOpenTime = 0L
                }

                DVPayStep.PAY_SUCCESS -> {
                    // 第三步：如果存在第二步，计算第二步耗时 -> dv_pay_success_behavior
                    val start = DvPayStepTracker.returnTime
                    // With no recorded return, the success is not reported and both stamps are
                    // left as they were.
                    if (start > 0L) {
                        val duration = max(0L, now - start)
                        val time = duration.toString()
                        val args = mutableMapOf<String, String>("time" to time)
                        // A null or empty order id is left out of the map rather than sent.
                        if (!payOrderId.isNullOrEmpty()) {
                            args["payOrderId"] = payOrderId
                        }
                        PayHelper.eventLogger?.invoke(
                            "dv_pay_success_behavior",
                            args,
                            3,
                        )
                        // 完成整个序列，重置状态
                        DvPayStepTracker.pageOpenTime = 0L
                        DvPayStepTracker.returnTime = 0L
                    }
                }

                // Both failure kinds share one event and are told apart by failType.
                DVPayStep.ORDER_FAIL, DVPayStep.PAY_FAIL -> {
                    // 第三步失败：如果存在第二步，计算第二步耗时 -> dv_pay_failed_behavior
                    val start = DvPayStepTracker.returnTime
                    if (start > 0L) {
                        val duration = max(0L, now - start)
                        val time = duration.toString()
                        val failType = if (step == DVPayStep.ORDER_FAIL) "ORDER_FAIL" else "PAY_FAIL"
                        val args = mutableMapOf<String, String>("time" to time, "failType" to failType)
                        if (!payOrderId.isNullOrEmpty()) {
                            args["payOrderId"] = payOrderId
                        }
                        if (message != null) {
                            args["code"] = message.code.toString()
                            // A null messageInfo becomes an empty string, because the map holds
                            // only non-null strings.
                            args["messageInfo"] = message.messageInfo ?: ""
                        }
                        PayHelper.eventLogger?.invoke(
                            "dv_pay_failed_behavior",
                            args,
                            3,
                        )
                        DvPayStepTracker.pageOpenTime = 0L
                        DvPayStepTracker.returnTime = 0L
                    }
                }

                else -> {
                }
            }
        }
    }
}
