/*
 * Serves as the payment channel for type 0. Order queries go to the shared PayChannel defaults. A
 * payment launches a coroutine that runs PayRepository.wxPay and forwards its result to the
 * caller's callback.
 */
package app.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.channel.PayChannel
import app.channel.PayRequest
import app.model.Sku
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tools.pay.PayRepository
import com.tools.pay.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PayRequestHandler : PayChannel {
    var wxApi: IWXAPI? = null

    override fun getPayType(): Int {
        return 0
    }

    /**
     * The refresh flag is not used, so every call runs the same default query over skuList.
     */
    override suspend fun queryOrders(refresh: Boolean, skuList: List<Sku>) {
        PayChannel.PayPlatformDefaults.queryOrders(skuList)
    }

    override fun startPay(request: PayRequest, callback: PaySdk.PayCallback) {
        val activity = request.activity
        // A ComponentActivity's lifecycleScope cancels the payment coroutine when that activity is
        // destroyed; any other activity gets a new MainScope that this code never cancels.
        val scope = if (activity is ComponentActivity) activity.lifecycleScope else MainScope()
        scope.launch {
            PayRepository.wxPay(request.activity, request) {
                callback.payCompleted(it)
            }
        }
    }
}
