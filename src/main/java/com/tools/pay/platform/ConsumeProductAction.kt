/*
 * Consumes a purchase by its token: builds a ConsumeReq and suspends on the client's
 * consumeProduct task, returning that task's Result.
 */
package com.tools.pay.platform

import com.hihonor.iap.sdk.bean.ConsumeReq
import com.hihonor.iap.sdk.bean.ConsumeResult

class ConsumeProductAction(private val purchaseToken: String) {
    suspend operator fun invoke(): Result<ConsumeResult> {
        val req = ConsumeReq()
        req.purchaseToken = purchaseToken
        return with(HonorIap) { iapClient.consumeProduct(req).awaitTask() }
    }
}
