/*
 * Loads the current user, then the subscription for the given pay channel, and hands the pair, or
 * any caught exception, to the optional callback on the main dispatcher.
 */
package com.ixrivia.pay.ui

import app.model.SubscribeInfo
import app.model.UserInfo
import com.tools.pay.net.Request
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.toChannelCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun queryUserInfo(payChannel: PayHelper.SupportPayChannel,
                                  result: ((Pair<UserInfo, SubscribeInfo?>?, Exception?) -> Unit)?){
    try {
        // A null user yields (null, null) and skips the subscription query.
        val userInfo = PayHelper.instance.queryUser() ?:run { withContext(Dispatchers.Main) { result?.invoke(null,null)}; return }
        val code = payChannel.toChannelCode()
        val subscribe =Request.querySubscribe(code)
        withContext(Dispatchers.Main) {result?.invoke(Pair(userInfo,subscribe), null)}
    }catch (e:Exception){
        withContext(Dispatchers.Main) {result?.invoke(null, e)}
    }
}
