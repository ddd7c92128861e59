/*
 * Runs an Alipay payment for a prebuilt order string, reports an analytics event for the outcome,
 * then notifies the shared PaySignChecker callback. pay() first calls PayTask.payV2 on the IO
 * dispatcher and records resultStatus. It then switches to Main to call handlePaySuccess or
 * handlePayFail and clears PaySignChecker.callback. An exception anywhere in the IO block leaves
 * resultStatus empty, which ends in handlePayFail(-1).
 */
package com.tools.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.PayLog
import app.pay.PaySignChecker
import app.pay.PaymentReporter

internal class AliPayLauncher(private val activity: Activity, private val orderInfo: String) {

    suspend fun pay() {
        // Shared by the IO and Main blocks; it stays "" if payV2 throws, so the Main block takes
        // its else branch.
        var resultStatus = ""
        withContext(Dispatchers.IO) {
            runCatching {
                val alipay = PayTask(activity)
                // payV2 runs on the calling thread until the SDK returns a result map, which is
                // why this runs on Dispatchers.IO.
                val result = alipay.payV2(orderInfo, true)
                PayLog.log("aliPay result $result")
                var event = ""
                var data: Map<String, String>? = null
                resultStatus = result["resultStatus"] ?: ""
                when (resultStatus) {
                    "9000" -> {
                        event = "pay_ali_suc"
                    }

                    "6001" -> {
                        event = "pay_ali_cancel"
                    }

                    else -> {
                        // For any other status, code and msg are read from the JSON in
                        // result["result"] under alipay_trade_app_pay_response; a parse failure is
                        // swallowed, leaving code empty and data null.
                        var code = ""
                        runCatching {
                            result["result"]?.let { res ->
                                val payResp = JsonParser.gson().fromJson(res, JsonObject::class.java)
                                    .getAsJsonObject("alipay_trade_app_pay_response")
                                val codeElement: JsonElement = payResp.get("code")
                                // An element that cannot be read as a string becomes "".
                                val codeValue = try {
                                    codeElement.asString
                                } catch (e: Exception) {
                                    ""
                                }
                                code = codeValue
                                val msgElement: JsonElement = payResp.get("msg")
                                val msg = try {
                                    msgElement.asString
                                } catch (e: Exception) {
                                    ""
                                }
                                data = mapOf("msg" to msg)
                            }
                        }
                        // Falls back to the raw result status when the response carries no code
                        event = "pay_ali_fail_" + if (code.isNotEmpty()) code else resultStatus
                    }
                }
                // Because this call sits inside runCatching, an exception from the reporter is
                // swallowed as well; data is non-null only when msg was parsed.
                PaymentReporter.reportPaymentEvent(event, data)
            }
        }

        withContext(Dispatchers.Main) {
            // A cancel reports -2; every other outcome, including an empty status, reports -1.
            when (resultStatus) {
                "9000" -> {
                    PaySignChecker.callback?.handlePaySuccess()
                }

                "6001" -> {
                    PaySignChecker.callback?.handlePayFail(-2)
                }

                else -> {
                    PaySignChecker.callback?.handlePayFail(-1)
                }

            }
            // Cleared after one dispatch, so a later result finds no callback unless one is set
            // again.
            PaySignChecker.callback = null
        }
    }
}
