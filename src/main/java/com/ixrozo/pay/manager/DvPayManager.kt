/*
 * Polls the SDK on the IO dispatcher for the status of the order stored in orderId until it
 * reports success or five queries have failed.
 */
package com.ixrozo.pay.manager

import com.ixrozo.pay.base.PayLocalConfig
import com.tools.pay.PaySdk
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object DvPayManager {
    // 待查询状态的支付订单号
    @JvmField
    var orderId: String = ""

    @JvmStatic
    suspend fun tryFetchDvPayOrderStatus(): Boolean = withContext(Dispatchers.IO) {
        // An empty id gives false at once, with no query.
        if (orderId.isEmpty()) return@withContext false
        var attempt = 0
        var status = PaySdk.queryPayOrderStatus(orderId)
        while (true) {
            // A null status counts as not yet paid.
            if (status?.isPaySuccess == true) {
                // 支付成功
                PayLocalConfig.saveDvPayOrder(null)
                orderId = ""
                return@withContext true
            }
            attempt += 1
            if (attempt >= 5) return@withContext false
            // This makes five queries in all, with waits of 2 s, 2 s, 3 s and 3 s between them,
            // about 10 s before giving up.
            val interval = if (attempt < 3) 2000.milliseconds else 3000.milliseconds
            delay(interval)
            status = PaySdk.queryPayOrderStatus(orderId)
        }
        return@withContext false
    }
}
