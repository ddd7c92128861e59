package com.tools.pay.platform

import com.hihonor.iap.sdk.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * OnSuccessListener → Result 桥接。
 * 与 FailureCallback 共享同一个 continuation,仅在其仍 active 时 resume,避免重复 resume。
 */
class SuccessCallback<T>(private val continuation: CancellableContinuation<Result<T>>) :
    OnSuccessListener<T> {
    /**
     * Resumes only while the continuation is active, because FailureCallback or cancellation may
     * have finished it first and a second resume throws.
     */
    override fun onSuccess(o: T)
    {
        if (continuation.isActive) continuation.resume(Result.success(o))
    }

}
