/*
 * Serves as pay channel type 1: pay launches the Alipay sign flow on the activity's lifecycle
 * scope, or on a new MainScope for other activities. checkSignResult polls the subscribe info to
 * confirm signing, reports to the shared callback, then clears it, so callback must be set before
 * the check runs.
 */
package app.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.channel.PayCallback
import app.channel.PayChannel
import app.channel.PayRequest
import com.tools.pay.AlipaySignFlow
import com.tools.pay.PaySdk
import com.tools.pay.PaySdkInstance
import com.tools.pay.net.Request
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.PayLog

/**
 * 签约结果轮询校验
 */
internal object PaySignChecker : PayChannel {

    @JvmField
    var callback: PayCallback? = null

    @JvmField
    var pendingSdk: PaySdkInstance? = null

    /**
     * 回到前台后轮询订阅信息（每秒一次，最多 4 次），确认签约结果并通知回调
     */
    suspend fun checkSignResult() {
        var signResult = false
        PayLog.d("next resume happen, start check subscribe info")
        // Four attempts, each after a one-second wait, so a failure is reported after about four
        // seconds.
        val maxRetry = 4
        for (retry in 0 until maxRetry) {
            delay(1000L)
            PayLog.d("loop check subscribe info, retry count $retry")
            val info = Request.querySubscribeInfo(1)
            // A null reply counts as not yet signed, and the loop retries.
            if (info != null && info.signStatus == 1) {
                PayLog.d("loop check subscribe info, sign success")
                signResult = true
                break
            }
        }
        PayLog.d("loop finish, signResult is $signResult")
        if (signResult) {
            EventTracker.track("pay_sign_suc", null)
            callback?.onSuccess()
        } else {
            callback?.onFailure(-4)
        }
        // Cleared on both outcomes, so a later check cannot notify the same caller again.
        callback = null
    }

    override fun pay(request: PayRequest, callback: PaySdk.ResultCallback) {
        val activity = request.activity
        // A MainScope is not cancelled when the activity is destroyed.
        val scope = if (activity is ComponentActivity) activity.lifecycleScope else MainScope()
        scope.launch {
            AlipaySignFlow.sign(request, callback)
        }
    }

    override fun channelType(): Int = 1
}
