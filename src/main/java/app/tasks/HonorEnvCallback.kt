/*
 * One object serves two roles, depending on what target holds. As a future resolver it stores a
 * release completer on a CaptureSession. As a success listener it reports a ready Honor IAP
 * environment to a Kotlin result callback. Only the method that matches target's real type may be
 * called.
 */
package app.tasks

import androidx.camera.camera2.internal.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.hihonor.iap.sdk.bean.IsEnvReadyResult
import com.hihonor.iap.sdk.tasks.OnSuccessListener
import com.tools.pay.platform.HonorIap
import logging.PayLog

class HonorEnvCallback(
    val target: Any
) : CallbackToFutureAdapter.Resolver<Void>,
    OnSuccessListener<IsEnvReadyResult> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val session = target as CaptureSession
        // The null check and the store of n share session.a's lock. The returned string labels the
        // future.
        return synchronized(session.a) {
            r1.h.f(session.n == null, "Release completer expected to be null")
            session.n = completer
            "Release[session=$session]"
        }
    }

    override fun onSuccess(result: IsEnvReadyResult) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Result<Boolean>) -> Unit
        // envReady is set before the callback runs, so code reached from it already sees the
        // environment as ready. The result is only logged.
        HonorIap.envReady = true
        PayLog.log("HonorIap isEnvReady finish, result=$result")
        callback.invoke(Result.success(true))
    }

}
