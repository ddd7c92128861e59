package com.tools.pay

import api.ApiEnvelope
import app.model.SubscribeRecord
import com.google.gson.reflect.TypeToken
import com.tools.pay.net.Request
import kotlinx.coroutines.i_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the parsed List<SubscribeRecord>, or with null on any network,
 * HTTP or parse failure.
 */
internal class ItemListCallback(private val continuation: i_2<Any?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Handle the error
        e.printStackTrace()
        if (continuation.a()) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val result = Request.instance.run {
            if (response.isSuccessful) {
                // A failed status and a missing body both become "", which skips parsing and
                // resumes with null.
                response.body?.string() ?: ""
            } else {
                ""
            }
        }
        var resultObj: Any? = null
        if (result.isNotEmpty()) {
            try {
                val reposne: ApiEnvelope<List<SubscribeRecord>>? =
                    JsonParser.gson()
                        .fromJson(result, object : TypeToken<ApiEnvelope<List<SubscribeRecord>?>?>() {}.type)
                // Absent data leaves resultObj null.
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
