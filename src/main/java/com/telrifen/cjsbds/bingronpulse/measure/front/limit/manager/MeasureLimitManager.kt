/*
 * Tracks a face-measure counter and a provider quota in shared mutable fields, refreshing them
 * from the server on background coroutines in AppScope. Int.MAX_VALUE throughout marks an unknown
 * or failed value and is treated as no limit. Counter requests go through a retry helper that
 * makes up to three attempts. Provider fields are updated by either a quota query or a usage
 * report, so whichever finishes last wins.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager

import com.ixrozo.pay.utils.launchSafe
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.model.MeasureTimesType
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.request.MeasureTimesRequest
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.AiScanRequest
import com.talmevan.kitcommon.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MeasureLimitManager {

    var enabled = false

    /** 重试间隔：第1~3次失败后分别等待 1s/3s/5s */
    private val retryDelays = longArrayOf(1_000L, 3_000L, 5_000L)

    /** 最大重试次数 */
    private const val MAX_RETRIES = 3

    /** 测量次数，Int.MAX_VALUE 时不做累加 */
    var measureTimes = Int.MAX_VALUE

    /** provider 上限 */
    var providerLimit = 2

    /** provider 剩余次数，请求失败时为 Int.MAX_VALUE */
    var providerRemaining = 0

    /** Whether the provider quota has been asked from the server in this run. */
    var quotaSynced = false
        private set

    /**
     * 带重试的请求封装
     * @param request 实际请求逻辑，返回 Int.MAX_VALUE 表示失败
     * @return 成功返回结果，3次均失败返回 Int.MAX_VALUE
     */
    private suspend fun requestWithRetry(request: suspend () -> Int): Int {
        // Tries up to three times: a failed first attempt waits 1s, a failed second attempt waits
        // 3s, and a failed third attempt returns Int.MAX_VALUE without waiting.
        repeat(MAX_RETRIES) { index ->
            try {
                val r = request()
                if (r != Int.MAX_VALUE) return r // 成功，直接返回
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // 还有重试机会则等待
            if (index < MAX_RETRIES - 1) {
                delay(retryDelays[index])
            }
        }
        return Int.MAX_VALUE
    }

    /**
     * 测量次数+1（为 Int.MAX_VALUE 时不变），并通过接口同步最新值
     */
    fun addMeasureTimes() {
        // The local count rises at once. The server result then overwrites it. If all attempts
        // fail, it becomes Int.MAX_VALUE, and later calls stop incrementing it.
        if (measureTimes != Int.MAX_VALUE) {
            measureTimes += 1
        }
        AppScope.launchSafe (Dispatchers.IO) {
            measureTimes = requestWithRetry({
                MeasureTimesRequest.requestInternal(MeasureTimesType.TYPE_FACE_MEASURE, false)
            })
        }
    }

    /**
     * 同步测量次数和provider配额（并发请求）
     */
    fun syncMeasureTimes() {
        AppScope.launchSafe (Dispatchers.IO){
            // Both child coroutines run concurrently under the same parent, so the counter and the
            // quota refresh independently.
            launch {
                measureTimes = requestWithRetry({
                    MeasureTimesRequest.requestInternal(MeasureTimesType.TYPE_FACE_MEASURE, true)
                })
            }
            launch {
                fetchProviderQuota()
            }
        }
    }

    /**
     * 调用provider查询接口，更新 providerLimit 和 providerRemaining
     */
    suspend fun fetchProviderQuota() {
        try {
            // Any other result type, or a caught exception, leaves providerLimit and
            // providerRemaining unchanged.
            when (val result = AiScanRequest.getProviderQuota()) {
                is HttpResult.Success -> {
                    providerLimit = result.data.provider
                    providerRemaining = result.data.remainCount
                    quotaSynced = true
                }
                is HttpResult.Error -> {
                    // 请求失败时按不限制处理
                    providerRemaining = Int.MAX_VALUE
                    quotaSynced = true
                }
                else -> Unit
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * 上报provider使用次数，并用返回结果更新 providerLimit 和 providerRemaining
     */
    suspend fun reportProviderUsage(count: Int, providerType: String) {
        try {
            // On a successful report, the server's returned quota replaces the local values rather
            // than subtracting count locally.
            when (val result = AiScanRequest.reportProviderUsage(count, providerType)) {
                is HttpResult.Success -> {
                    // 更新本地缓存，与server保持一致
                    providerLimit = result.data.provider
                    providerRemaining = result.data.remainCount
                }
                is HttpResult.Error -> {
                    // 上报失败时按不限制处理
                    providerRemaining = Int.MAX_VALUE
                }
                else -> Unit
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
