/*
 * Bridges the IAP task's failure listener to a suspended coroutine, resuming it only while active
 * with a failed Result wrapping the ApiException in HonorApiException.
 */
package com.tools.pay.platform

import com.hihonor.iap.framework.data.ApiException
import com.hihonor.iap.sdk.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FailureCallback(private val continuation: CancellableContinuation<Result<Any?>>) :
    OnFailureListener {
    override fun onFailure(e: ApiException)
    {
        if (continuation.isActive) continuation.resume(Result.failure(HonorApiException(e)))
    }

}
