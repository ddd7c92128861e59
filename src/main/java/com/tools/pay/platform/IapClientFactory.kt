/*
 * Each invocation calls Iap.getIapClient with the app context and HonorIap's pendingOrderId and
 * pendingToken as read at that moment.
 */
package com.tools.pay.platform

import com.hihonor.iap.sdk.Iap
import com.hihonor.iap.sdk.IapClient
import app.pay.PaySdkHolder

internal object IapClientFactory : () -> IapClient {
    override fun invoke() =
        Iap.getIapClient(PaySdkHolder.context, HonorIap.pendingOrderId, HonorIap.pendingToken)
}
