/*
 * Adapts an OkHttp call to a suspended coroutine that resumes with the PkgConfig from an
 * ApiEnvelope's data field, or with null.
 */
package com.tools.pay

import api.ApiEnvelope
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.model.PkgConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PayResponseCallback(private val continuation: CancellableContinuation<PkgConfig?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive)
            continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, and a failed status or missing body becomes "",
        // so parsing is skipped.
        val json = response.use { if (it.isSuccessful) it.body()?.string() ?: "" else "" }
        val result = (if (json.isNotEmpty())
            try {
                // A null envelope, null data or data that is not a PkgConfig all end as null.
                JsonParser.gson().fromJson<ApiEnvelope<PkgConfig>?>(json, PayResponseType().type)?.data as? PkgConfig
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } else null)
        if (continuation.isActive)
            continuation.resume(result)
    }
}
