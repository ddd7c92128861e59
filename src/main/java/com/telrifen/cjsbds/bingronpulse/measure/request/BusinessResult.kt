/*
 * Models the server's business-level reply as a return code plus server time; only a ret of
 * exactly 200 counts as successful.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

import androidx.annotation.Keep

/**
 * 业务结果
 */
@Keep
sealed class BusinessResult<T>(val ret: Int, val serverTime: Long) {
    fun isSuccessful(): Boolean = ret == 200

    @Keep
    class Success<T>(ret: Int, val result: T, serverTime: Long) : BusinessResult<T>(ret, serverTime)

    @Keep
    class Error(ret: Int, serverTime: Long) : BusinessResult<Any?>(ret, serverTime)
}
