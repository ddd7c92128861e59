/*
 * Cancels the current subscription from SubInfoActivity and reports the outcome in a
 * ConfirmDialog. It shows a loading dialog, sends the unsubscribe request for the channel held in
 * selectedPosition, and then picks one of three dialogs. On confirmed success, or on one specific
 * response message code, closing the dialog starts loadSubInfo again in lifecycleScope so the
 * screen shows the new state. Otherwise the channel decides the text and the confirm action:
 * channel 1 opens an external app through a URI, channel 5 goes through PaySdkManager, and any
 * other channel only shows a failure message. It must run inside a coroutine because Request.call
 * suspends.
 */
package com.tools.pay

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.tools.pay.net.Request
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch

internal suspend fun SubInfoActivity.cancelSubscription() {
    val loading = LoadingProgressDialog(this).apply { show() }
    // selectedPosition is the pay channel that loadSubInfo stored, or -1 when no channel was
    // found, and it is sent unchanged as the payChannel query value.
    val response = Request.call("/api/v1/sku/payment/unsubscribe?payChannel=$selectedPosition", emptyMap())
    // The loading dialog is closed before any result dialog opens, so it never stays on top of
    // one.
    loading.dismiss()
    // Success needs both a successful response and data that reads as boolean true; null or false
    // data falls through to the message check.
    if (response.isSuccess && response.data?.asBoolean == true) {
        ConfirmDialog(this).apply {
            binding.tvMessage.text = getString(R.string.pay_sdk_cancel_sub_suc)
            binding.tvConfirm.text = getString(R.string.ok)
            binding.tvCancel.visibility = View.GONE
            // A dismiss listener runs however the dialog closes, by confirm or by back, so the
            // subscription info is reloaded in every case.
            setOnDismissListener {
                lifecycleScope.launch {
                    loadSubInfo()
                }
            }
            show()
        }
    } else if (response.message == "H4041") {
        ConfirmDialog(this).apply {
            binding.tvMessage.text = getString(R.string.pay_sdk_cancel_sub_doing)
            binding.tvConfirm.text = getString(R.string.ok)
            binding.tvCancel.visibility = View.GONE
            setOnDismissListener {
                lifecycleScope.launch {
                    loadSubInfo()
                }
            }
            show()
        }
    } else {
        ConfirmDialog(this).apply {
            // Every failure variant hides the cancel button, so the dialog offers a single choice.
            binding.tvCancel.visibility = View.GONE
            when (selectedPosition) {
                1 -> {
                    binding.tvMessage.text = getString(R.string.pay_sdk_cancel_alipay_sub_fail)
                    binding.tvConfirm.text = getString(R.string.pay_sdk_open_alipay)
                    // For channel 1, confirming tries to open the external app through its URI
                    // scheme.
                    confirmCallback = {
                        // runCatching swallows launch failures, such as no app handling the URI.
                        // NEW_TASK is needed because the start uses PaySdk.context rather
                        // than this Activity.
                        runCatching {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000024")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PaySdk.context.startActivity(intent)
                        }
                    }
                }
                5 -> {
                    binding.tvMessage.text = getString(R.string.pay_sdk_cancel_huawei_sub_fail)
                    binding.tvConfirm.text = getString(R.string.pay_sdk_open_huawei)
                    // For channel 5, the activity itself is passed as the context with a null
                    // second argument.
                    confirmCallback = {
                        PaySdkManager.openHuaWeiSubscriptionPage(this@cancelSubscription, null)
                    }
                }
                else -> {
                    // For any other channel, including -1, no confirm callback is set and the
                    // dialog only shows the generic failure text.
                    binding.tvMessage.text = getString(R.string.pay_sdk_cancel_sub_fail_toast)
                    binding.tvConfirm.text = getString(R.string.ok)
                }
            }
            show()
        }
    }
}
