/*
 * Loads user info and SKUs from the server, and resolves the version name and device token through
 * ordered fallbacks. Each request is enqueued on the shared OkHttp client and suspends until its
 * callback resumes the coroutine. User info goes to a state flow and to PaySettings, and SKUs go
 * to every registered pay channel.
 */
package com.tools.pay

import android.util.Log
import app.device.AppInfoUtils
import app.model.Sku
import app.model.UserInfo
import app.pay.AppUtils
import app.pay.PayChannelRegistry
import app.pay.PaySdkHolder
import app.reporting.AppProcessUtil
import com.tools.pay.net.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal object PayRepository {

    val scope = MainScope()

    val userInfo = MutableStateFlow<UserInfo?>(null)

    fun getAppVersionName2(): String {
        // A non-blank configured version name wins over the package lookup.
        PaySdkHolder.getPayConfig().versionName?.takeIf { it.isNotBlank() }?.let { return it }
        val context = PaySdkHolder.getContext()
        // The package version name is looked up once and cached.
        if (AppUtils.cachedVersionName == null && context != null) {
            try {
                AppUtils.cachedVersionName =
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Throwable) {
                e.printStackTrace()
                // Caching a non-null value on failure stops later calls from retrying the lookup.
                AppUtils.cachedVersionName = ""
            }
        }
        return AppUtils.cachedVersionName
    }

    fun getToken(): String {
        // The token is tried in this order: the stored device token, then the configured token
        // (which is then stored), then the process token, and on an exception a digest of the
        // device id plus the package name.
        PaySettings.deviceToken?.takeIf { it.isNotBlank() }?.let { return it }
        PaySdkHolder.getPayConfig().token?.takeIf { it.isNotBlank() }?.let {
            PaySettings.deviceToken = it
            return it
        }
        val token: String? = try {
            AppProcessUtil.getTK(PaySdkHolder.getContext())
        } catch (e: Throwable) {
            Log.e("PaySdk", "baseLibrary getTK error $e")
            AppUtils.digest(
                AppInfoUtils.getDeviceId(PaySdkHolder.getContext()) + PaySdkHolder.getContext().packageName
            )
        }
        // The resolved token is stored even when null, in which case the caller gets an empty
        // string.
        PaySettings.deviceToken = token
        return token ?: ""
    }

    suspend fun fetchSkuList(channelId: String?, useFullUrl: Boolean): List<Sku>? {
        val url = Request.getBaseUrl() + "/api/v1/sku/skuAll" + (channelId?.let { "?page=$it" } ?: "")

        return suspendCancellableCoroutine<List<Sku>?> { con ->
            Request.getClient().newCall(okhttp3.Request.Builder().url(url).get().build())
                .enqueue(ListResponseCallback(con))
        }?.also { list ->
            if (list.isEmpty()) return@also
            // The channel values are copied before iteration, and an empty or null result skips
            // the handlers.
            PayChannelRegistry.channels.values.toList().forEach { it.handle(useFullUrl, list) }
        }
    }

    /**
     * Returns true only if the server logout returned true, and only after awaiting the pending
     * pay result; a false reply returns false at once, with no wait.
     */
    suspend fun logout(): Boolean =
        withContext(Dispatchers.IO) { Request.logout() }.takeIf { it }?.also {
            PaySdkHolder.awaitPayResult()
        } ?: false

    suspend fun fetchUserInfo(): UserInfo? {
        val info = suspendCancellableCoroutine<UserInfo?> { con ->
            val call = Request.getClient().newCall(
                okhttp3.Request.Builder().url(Request.getBaseUrl() + "/api/v1/user/info").get().build()
            )
            call.enqueue(ObjectResponseCallback(con))
        }

        if (info == null) {
            // On failure the user and the VIP flag are cleared, but userId and isLogin keep their
            // old values.
            userInfo.value = null
            PaySettings.isVip = false
            return null
        }

        userInfo.value = info

        PaySettings.userId = info.userId
        PaySettings.isVip = info.isVip
        // Login is judged by a non-blank login token, not by userId.
        PaySettings.isLogin = !info.loginToken.isNullOrBlank()

        return info
    }
}
