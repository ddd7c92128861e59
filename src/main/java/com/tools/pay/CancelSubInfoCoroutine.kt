package com.tools.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.pay.ConfirmDialog2
import app.pay.PaySdkHolder
import com.tools.pay.platform.Huawei
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch

/**
 * The progress dialog covers only the unsubscribe call. Success needs both a successful status and
 * data == true.
 */
internal suspend fun SubInfoActivity.cancelSubscription() {
    PaySdkHolder.showDialog(this)
    val response = PaySdkHolder.unsubscribePayment(selectedPosition)
    PaySdkHolder.dismissDialog(this)
    if (response?.status?.success == true && response.data == true) {
        ConfirmDialog2(this).apply {
            setMessage(getString(R.string.pay_sdk_cancel_sub_suc))
            setPositiveButton(getString(R.string.ok), null)
            setOnDismissListener {
                lifecycleScope.launch {
                    loadSubInfo()
                }
            }
            show()
        }
    } else if (response?.status?.message == "H4041") {
        ConfirmDialog2(this).apply {
            setMessage(getString(R.string.pay_sdk_cancel_sub_doing))
            setPositiveButton(getString(R.string.ok), null)
            setOnDismissListener {
                lifecycleScope.launch {
                    loadSubInfo()
                }
            }
            show()
        }
    } else {
        ConfirmDialog2(this).apply {
            // On failure, position 1 shows the Alipay messages and position 5 the Huawei ones,
            // each with a button to open that channel. Other positions only show a message.
            when (selectedPosition) {
                1 -> {
                    setMessage(getString(R.string.pay_sdk_cancel_alipay_sub_fail))
                    setPositiveButton(getString(R.string.pay_sdk_open_alipay)) {
                        // runCatching swallows launch failures, such as no app handling the URI.
                        // NEW_TASK is needed because the start uses PaySdkHolder.context rather
                        // than this Activity.
                        runCatching {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000024")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PaySdkHolder.context.startActivity(intent)
                        }
                    }
                }
                5 -> {
                    setMessage(getString(R.string.pay_sdk_cancel_huawei_sub_fail))
                    setPositiveButton(getString(R.string.pay_sdk_open_huawei)) {
                        runCatching {
                            // Huawei is reached by reflection through its INSTANCE field and
                            // openSubscriptionPage(Activity, String). Renaming either fails only
                            // at run time, and that failure is just printed.
                            Huawei.javaClass.getField("INSTANCE").get(null).run {
                                Huawei.javaClass.getDeclaredMethod("openSubscriptionPage", Activity::class.java, String::class.java).invoke(this, this@cancelSubscription, null)
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
                else -> {
                    setMessage(getString(R.string.pay_sdk_cancel_sub_fail_toast))
                    setPositiveButton(getString(R.string.ok), null)
                }
            }
            show()
        }
    }
}
