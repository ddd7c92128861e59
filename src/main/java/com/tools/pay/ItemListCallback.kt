/*
 * Bridges an OkHttp call to a suspended coroutine waiting for a list of SubscribeRecord. A network
 * failure, a non-success HTTP status, an empty body, a missing or non-array "data" field, or a
 * parse error all resume with null; otherwise the parsed list is passed on. Each path resumes only
 * while the continuation is still active, so a cancelled caller is not resumed.
 */
package com.tools.pay

import app.model.SubscribeRecord
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.pay.net.Request
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class ItemListCallback(private val continuation: CancellableContinuation<List<SubscribeRecord>?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Handle the error
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-success response is closed and yields "", which skips parsing entirely.
        val result = Request.instance.run {
            if (response.isSuccessful) {
                response.body?.string() ?: ""
            } else {
                response.close()
                ""
            }
        }
        var resultObj: List<SubscribeRecord>? = null
        if (result.isNotEmpty()) {
            try {
                val reposne: JsonObject? = JsonParser.gson().fromJson(result, JsonObject::class.java)
                // Only an array is converted; an object, a primitive or an absent "data" leaves
                // resultObj null.
                if (reposne?.get("data")?.isJsonArray == true) {
                    resultObj = JsonParser.gson()
                        .fromJson(reposne.get("data"), object : TypeToken<List<SubscribeRecord>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) {
            continuation.resume(resultObj)
        }
    }
}
