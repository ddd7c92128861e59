/*
 * Fetches a measurement token and a study id from the backend with HTTP GET calls on the IO
 * dispatcher. Both calls build their URL from RequestUtils.buildApiUrl and pass the request to
 * Requester.request with a BusinessResultParser subclass. They differ only in how the body becomes
 * a value. getToken returns the whole HttpResult so callers can see failures, while getStudyId
 * turns every non-success into an empty string.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.request

import com.telrifen.cjsbds.bingronpulse.measure.request.BusinessResultParser
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.RequestUtils
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

object MeasureTokenRequest {

    suspend fun getToken(
        deviceName: String,
        version: String
    ): HttpResult<String> = withContext(Dispatchers.IO) {
        // linkedMapOf keeps insertion order, so the query parameters are appended in this order.
        // The version is cut to 12 characters, so a 15-character version sends only its first 12.
        val params = linkedMapOf(
            "isCnDomain" to true.toString(),
            "deviceTypeID" to "ANDROID_PHONE",
            "name" to deviceName,
            "identifier" to "DFXCLIENT",
            "version" to (if (version.length > 12) version.take(12) else version),
            "refresh" to "true"
        )

        val request = Request.Builder()
            .url(
                RequestUtils.buildApiUrl("/api/fit/dfx/token").newBuilder().apply {
                    // addQueryParameter encodes each key and value before it is added to the URL.
                    params.forEach { (k, v) -> addQueryParameter(k, v) }
                }.build()
            )
            .get()
            .build()

        Requester.request(request, object : BusinessResultParser<String>() {
            // The body text is returned unchanged as the token.
            override fun parseBody(result: String): String = result
        })
    }

    suspend fun getStudyId(): String = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(RequestUtils.buildApiUrl("/api/fit/dfx/study/id").newBuilder().build())
            .get()
            .build()
        // Any result other than Success, such as an error result, gives "" instead of an error
        // value.
        when (val result = Requester.request(request, object : BusinessResultParser<String>() {
            override fun parseBody(result: String): String {
                val json = JSONObject(result)
                // A JSON object without "key" yields "". A body that is not a JSON object makes
                // the JSONObject constructor throw.
                return if (json.has("key")) json.optString("key") else ""
            }
        })) {
            is HttpResult.Success -> result.data
            else -> ""
        }
    }
}
