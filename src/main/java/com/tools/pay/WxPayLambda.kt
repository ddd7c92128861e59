/*
 * Creates an order on the server and launches WeChat payment for it. Failures before the request
 * is sent are reported through PayCallback.notifyFailed, and the payment outcome is not handled
 * here.
 */
package com.tools.pay

import app.channel.PayCallback
import app.channel.PayRequest
import app.pay.PayRequestHandler
import app.pay.PaySdkHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.net.Request

internal class WxPayLambda(
    private val order: PayRequest,
    private val callback: PayCallback
) {

    suspend fun run() {
        val orderInfoResponse = Request.createOrder(order.channel.channelCode, order.params)
        val appId = orderInfoResponse?.appId
        // A missing response or an empty appId stops with code -3 before any WeChat API is
        // touched.
        if (orderInfoResponse == null || appId.isNullOrEmpty()) {
            PayCallback.notifyFailed(callback, -3)
            return
        }
        // The API is created once and shared, so later orders reuse it with the appId it was first
        // registered with.
        if (PayRequestHandler.wxApi == null) {
            PayRequestHandler.wxApi = WXAPIFactory.createWXAPI(PaySdkHolder.getContext(), appId, false)
                .apply { registerApp(appId) }
        }

        val api = PayRequestHandler.wxApi
        // Code -10 is reported when no API exists or WeChat is not installed.
        if (api == null || !api.isWXAppInstalled) {
            PayCallback.notifyFailed(callback, -10)
            return
        }
        val req = PayReq()

        req.appId = orderInfoResponse.appId
        req.partnerId = orderInfoResponse.partnerId
        req.prepayId = orderInfoResponse.prepayId
        req.packageValue = orderInfoResponse.extPackage
        req.nonceStr = orderInfoResponse.nonceStr
        req.timeStamp = orderInfoResponse.timeStamp
        req.sign = orderInfoResponse.sign

        PayRequestHandler.wxApi?.sendReq(req)
    }
}
