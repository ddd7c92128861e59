/*
 * Process-wide holder for the app context and PayConfig, with helpers for unsubscribe requests,
 * channel names, the loading indicator and payment failures. context and payConfig are lateinit,
 * so they must be assigned before getChannelName, showDialog, dismissDialog or onPayFailed run.
 * The loading indicator goes through the config's uiBridge callbacks when they are present.
 * Otherwise it falls back to one cached LoadingDialog that showDialog and dismissDialog share.
 * onPayFailed hides that indicator first and then shows its error.
 */
package app.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.model.Sku
import com.tools.pay.GenericResponseCallback
import com.tools.pay.PayPreferences
import com.tools.pay.PayRepository
import com.tools.pay.R
import com.tools.pay.net.Request
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.PayLog
import okhttp3.Call

@SuppressLint("StaticFieldLeak")
object PaySdkHolder {
    lateinit var context: Context
    lateinit var payConfig: PayConfig
    val deviceToken: String?
        get() {
            // Uses the token from the current user info and falls back to the stored user id when
            // the info or its token is null.
            return PayRepository.userInfo.value?.token ?: PayPreferences.userId
        }
    val paymentState = PayRepository.userInfo
    var dialog: LoadingDialog? = null

    suspend fun unsubscribePayment(payChannel: Int): Any? {
        val url = Request.baseUrl() + "/api/v1/sku/payment/unsubscribe?payChannel=${payChannel}"
        val param: Map<String, Any> = emptyMap()
        // Turns OkHttp's asynchronous enqueue into a suspend call; the continuation is handed to
        // GenericResponseCallback, which is what resumes it.
        return suspendCancellableCoroutine { continuation ->
            val requestBody = param.toJsonBody()
            val req = okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            val call: Call = Request.client().newCall(req)
            call.enqueue(
                GenericResponseCallback(continuation)
            )
        }
    }

    /**
     * Maps channel codes 0, 1, 5 and 7 to localized names, for example 5 gives the
     * pay_sdk_huawei_pay string; any other code returns an empty string.
     */
    fun getChannelName(payChannel: Int): String {
        return when (payChannel) {
            0 -> context.getString(R.string.pay_sdk_wx_app)
            1 -> context.getString(R.string.pay_sdk_alipay_app)
            5 -> context.getString(R.string.pay_sdk_huawei_pay)
            7 -> context.getString(R.string.pay_sdk_honor_pay)
            else -> ""
        }
    }

    fun dismissDialog(activity: Activity?) {
        activity ?: return
        // invoke returns Unit, which is non-null, so when the bridge supplies hideLoading the
        // cached dialog is left alone; it is dismissed and cleared only when no bridge callback
        // exists.
        PaySdkHolder.payConfig.uiBridge?.hideLoading?.let {
            PaySdkHolder.payConfig.uiBridge?.hideLoading?.invoke(activity)
        } ?: run {
            dialog?.dismiss()
            dialog = null
        }
    }

    fun onPayFailed(
        activity: Activity?, sku: Sku?, code: Int, message: String,
        errBlock: ((Sku?, Int, String) -> Unit)?
    ) {
        PayLog.log("pay onPayFailed $code $message")
        dismissDialog(activity)
        // A supplied errBlock replaces the default alert because its Unit result skips the run
        // block; with no errBlock and a null activity, only logging and the dismissal happen.
        errBlock?.invoke(sku, code, message) ?: run {
            activity ?: return
            val cd =
                ConfirmDialog2(activity).apply {
                    setMessage(message)
                    setPositiveButton(
                        positiveText = activity.getString(R.string.ok),
                        callback = null
                    )
                }
            cd.show()
        }
    }

    suspend fun awaitPayResult(): Any? =
        PayRepository.fetchUserInfo()

    fun showDialog(activity: Activity?) {
        activity ?: return
        PaySdkHolder.payConfig.uiBridge?.showLoading?.let {
            PaySdkHolder.payConfig.uiBridge?.showLoading?.invoke(activity)
        } ?: run {
            // Creates the dialog on first use and reuses it afterwards; show is skipped while it
            // is already showing.
            dialog ?: run {
                dialog = LoadingDialog(activity)
            }
            if (dialog?.isShowing == false) {
                dialog?.show()
            }
        }
    }
}
