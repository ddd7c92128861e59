/*
 * Resumes the given continuation with the Sku list taken from an ApiEnvelope response body, or
 * with null on network failure, non-success status, empty body, non-list data or a parse error. On
 * both the failure and the response path, resume happens only when continuation.a() returns true.
 */
package com.tools.pay

import api.ApiEnvelope
import app.model.Sku
import com.google.gson.reflect.TypeToken
import com.tools.pay.net.Request
import kotlinx.coroutines.i_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class ListResponseCallback(private val continuation: i_2<Any?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.a()) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-success response is closed and becomes "", so parsing is skipped and null is
        // delivered.
        val result = Request.instance.run {
            if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else {
                response.close()
                ""
            }
        }
        var resultObj: Any? = null
        if (result.isNotEmpty()) {
            try {
                val reposne: ApiEnvelope<List<Sku>>? =
                    JsonParser.gson()
                        .fromJson(result, object : TypeToken<ApiEnvelope<List<Sku>?>?>() {}.type)
                // A null data field fails this check, so the caller receives null instead of an
                // envelope with no data.
                if (reposne?.data is List<*>) {
                    resultObj = reposne.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.a()) {
            continuation.resume(resultObj)
        }
    }
}
