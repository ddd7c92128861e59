/*
 * Fetches Alipay signing parameters for a PayRequest, opens the matching Alipay page and reports
 * failures to the PayCallback as numeric codes. A signType of "0" takes the cycle-sign path. That
 * path needs the Alipay package installed, stores the callback on AliyunSignChecker, swaps out any
 * earlier watcher, then fires a VIEW intent. Any other signType hands the data to
 * PayRepository.aliPayLauncher. The codes are -3 for no response or empty data, -99 for no
 * activity, -10 for a missing app and -1 for a failed launch.
 */
package com.tools.pay

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import channel.PayCallback
import channel.PayRequest
import com.tools.pay.net.Request
import com.tools.pay.platform.Alipay.openAliCyclePaySignPage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.PayLog
import model.AliyunSignParams
import sdk.AliyunSignChecker
import app.pay.PaySdkHolder

suspend fun alipaySignFlow(request: PayRequest, callback: PayCallback) {
    Request.post<AliyunSignParams>(request.channel.url, request.params)?.let cycle@{
        // A non-empty orderStr wins, otherwise sign is used; for example, orderStr "" and sign "x"
        // give "x".
        val data = if (TextUtils.isEmpty(it.orderStr)) it.sign else it.orderStr
        if (!data.isNullOrEmpty()) {
            val activity = request.activity
            if (activity == null) {
                callback.handleResult(-99, null)
                // This returns only from the let block, and its Unit result is non-null, so the
                // trailing elvis does not also report -3.
                return@cycle
            }
            if (TextUtils.equals(it.signType, 0.toString())) {
                val pm = PaySdkHolder.getContext().packageManager
                val installed = try {
                    pm.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_META_DATA)
                } catch (e1: PackageManager.NameNotFoundException) {
                    e1.printStackTrace()
                    null
                } != null
                if (installed) {
                    AliyunSignChecker.callback = callback
                    // Only one watcher stays registered: the previous one is unregistered before
                    // the slot is cleared.
                    AliyunSignChecker.pendingSdk?.let { oldCallback ->
                        val app: Application = activity.applicationContext as Application
                        app.unregisterActivityLifecycleCallbacks(oldCallback)
                    }
                    AliyunSignChecker.pendingSdk = null
                    if (activity is ComponentActivity)
                        activity.lifecycleScope.launch {
                            openAliCyclePaySignPage(activity)
                        }
                    else
                        AliyunSignChecker.pendingSdk = ResumeActivityWatcher(activity).apply {
                            val app: Application = activity.applicationContext as Application
                            app.registerActivityLifecycleCallbacks(this)
                        }

                    // bare sign params are wrapped into an Alipay scheme URL
                    val payDataStr = if (data.startsWith("alipays://platformapi/startapp")) data else ("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + Uri.encode(data))

                    PayLog.log("open alipay sign page\n${payDataStr}")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payDataStr))
                        // NEW_TASK is required because the intent is started from the application
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        PaySdkHolder.getContext().startActivity(intent)
                    } catch (e: Exception) {
                        // Reads the shared callback and then clears it, so a failed launch reports
                        // -1 only once.
                        AliyunSignChecker.callback?.handleResult(-1, null)
                        AliyunSignChecker.callback = null
                    }
                } else {
                    callback.handleResult(-10, null)
                }
            } else {
                AliyunSignChecker.callback = callback
                ((activity as? ComponentActivity)?.lifecycleScope ?: MainScope()).launch {
                    PayRepository.aliPayLauncher(activity, data)
                }
            }
            // Because let is inline, this is a non-local return from alipaySignFlow, so the -3
            // below is reached only when data is null or empty.
            return
        }
        callback.handleResult(-3, null)
    } ?: callback.handleResult(-3, null)
}
