/*
 * Turns payment outcomes into UI and reporting steps. Failures go to PaySdkHolder.notifyPayFailed
 * with a message, and success reports an event and schedules a result check.
 */
package com.tools.pay

import android.app.Activity
import channel.PayCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.Sku
import app.pay.PaySdkHolder
import app.pay.PaymentReporter

class PaySdkPayCallback(val activity: Activity, val onSuccess: ((Sku) -> Unit)?, val order: Sku, val onFailure: (Sku, Int, String?) -> Unit) :
    PayCallback {
    override fun handleResult(code: Int, msg: String?) {
        // When msg is null, a localized text is chosen by code. -10 names the channel as not
        // installed, while -4, -3 and -2 map to the sign, missing-order and user-cancel texts. Any
        // other code gets the generic failure text.
        PaySdkHolder.notifyPayFailed(
            this.activity,
            this.order,
            code,
            msg ?: if (code == -10)
                PaySdkHolder.getContext().getString(
                    R.string.pay_sdk_failed_not_install,
                    PaySdkHolder.getChannelName(order.payChannel)
                )
            else
                PaySdkHolder.getContext()
                    .getString(
                        when (code) {
                            -4 -> R.string.pay_sdk_failed_to_sign
                            -3 -> R.string.pay_sdk_failed_to_pay_no_order
                            -2 -> R.string.pay_sdk_failed_to_pay_user_cancel
                            else -> R.string.pay_sdk_failed_to_pay
                        }
                    ),
            this.onFailure
        )
    }

    override fun handlePaySuccess() {
        PaymentReporter.reportPaymentEvent("pay_suc", null)
        PayRepository.userInfo.apply {
            value = value?.copy()
        }
        PaySdkHolder.dismissDialog(activity)
        // The result check runs after a one-second delay, while onSuccess below is invoked at once
        // without waiting for it.
        MainScope().launch {
            delay(1000)
            PaySdkHolder.awaitPayResult()
        }

        onSuccess?.invoke(order)
    }
}
