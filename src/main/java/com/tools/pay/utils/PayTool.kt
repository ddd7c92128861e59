/*
 * Checks whether the client's IP is blacklisted and caches the answer in isIpBlack. queryIpBlack
 * enqueues a GET through Request.client() inside a cancellable coroutine and reads isBlack from
 * the result. checkIp and checkIpSync reuse the cached value unless force is set; otherwise they
 * query under a timeout. checkIp runs the query on AppDispatchers.scope and reports through the
 * callback, while checkIpSync suspends its caller.
 */
package com.tools.pay.utils

import com.tools.pay.AppDispatchers
import com.tools.pay.IpBlackCallback
import com.tools.pay.UserPrefs
import com.tools.pay.entity.StrategyResult
import com.tools.pay.net.Request
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object PayTool {

    // 缓存的 IP 黑名单结果，null 表示尚未查询或查询超时
    var isIpBlack: Boolean? = null
        private set

    fun checkIp(
        force: Boolean = false,
        timeout: Long = 1500,
        callback: ((Boolean?) -> Unit)? = null
    ) {
        if (!force && isIpBlack != null) {
            callback?.invoke(isIpBlack)
            return
        }
        AppDispatchers.scope.launch {
            val result = withTimeoutOrNull(timeout) {
                queryIpBlack()
            }
            // A timeout stores null here, so the next unforced call queries again.
            isIpBlack = result
            callback?.invoke(isIpBlack)
        }
    }

    fun isNewUser(): Boolean {
        return UserPrefs.isNewUser
    }

    suspend fun queryIpBlack(): Boolean? {
        return suspendCancellableCoroutine<StrategyResult?> { cont ->
            val req = okhttp3.Request.Builder().url("https://api.example/api/v1/client/strategy/ip/belong/black/area").get().build()
            val call = Request.client().newCall(req)
            // On timeout, withTimeoutOrNull cancels this coroutine, and that cancels the HTTP call
            // too.
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(IpBlackCallback(cont))
        }?.isBlack
    }

    suspend fun checkIpSync(force: Boolean = false, timeout: Long = 1500): Boolean? {
        if (force || isIpBlack == null) {
            isIpBlack = withTimeoutOrNull(timeout) {
                queryIpBlack()
            }
        }
        return isIpBlack
    }
}
