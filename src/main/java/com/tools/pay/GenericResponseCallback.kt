/*
 * Adapts an OkHttp call to a suspended coroutine. It resumes with a Gson-parsed ApiEnvelope<Any>,
 * or with null on a network failure, a non-2xx status or a parse error. The isActive checks stop a
 * cancelled continuation from being resumed.
 */
package com.tools.pay

import api.ApiEnvelope
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class GenericResponseCallback(private val continuation: CancellableContinuation<ApiEnvelope<Any>?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive)
            continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) response.close()
        // A non-2xx response resumes with null and leaves onResponse early, while a successful one
        // yields the body text, which may be null.
        val json = if (response.isSuccessful) response.body()?.string() else if (continuation.isActive) continuation.resume(null).let { return } else return

        val result = try {
            JsonParser.gson().fromJson<ApiEnvelope<Any>?>((json ?: ""), GenericResponseType().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (continuation.isActive) continuation.resume(result)
    }
}
