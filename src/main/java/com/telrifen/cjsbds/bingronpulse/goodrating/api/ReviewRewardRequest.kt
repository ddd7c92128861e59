/*
 * Sends two POST requests for the review reward flow on the IO dispatcher and turns each response
 * into a typed result or an exception. Each method builds an okhttp Request against a URL from
 * RequestUtils.buildFallbackUrl and passes it to Requester.request with a BusinessResultParser.
 * That parser's parseBody decodes the body with the shared default Json. The HttpResult is then
 * unwrapped: Success yields its data, and Error is rethrown as ReviewRewardException with its code
 * and message, so callers must catch that exception rather than check for null.
 */
package com.telrifen.cjsbds.bingronpulse.goodrating.api

import com.telrifen.cjsbds.ixrozo.utils.getDefaultJson
import com.telrifen.cjsbds.bingronpulse.measure.request.BusinessResultParser
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.RequestUtils
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ReviewRewardRequest {

    suspend fun grantVip() = withContext(Dispatchers.IO) {
        // The endpoint takes no parameters, so an empty JSON object is sent as the body.
        val body = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/heart/user/grant/vip"))
            .post(body)
            .build()
        // The when is an expression and is the function's return value, so grantVip returns
        // GrantVipResult directly.
        when (val result = Requester.request(request, object : BusinessResultParser<GrantVipResult>() {
            override fun parseBody(result: String): GrantVipResult =
                getDefaultJson().decodeFromString(GrantVipResult.serializer(), result)
        })) {
            is HttpResult.Success -> result.data
            is HttpResult.Error -> throw ReviewRewardException(result.code, result.message)
        }
    }

    suspend fun submitPositiveOcr(images: String) = withContext(Dispatchers.IO) {
        val params = mapOf("images" to images)
        // Encodes the single-entry map as a JSON object, so images "x" is sent as {"images":"x"}
        // and the string itself is passed through unchanged.
        val body = getDefaultJson().encodeToString(MapSerializer(String.serializer(), String.serializer()), params)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/ai/positive/ocr"))
            .post(body)
            .build()
        when (val result = Requester.request(request, object : BusinessResultParser<PositiveOcrResult>() {
            override fun parseBody(result: String): PositiveOcrResult =
                getDefaultJson().decodeFromString(PositiveOcrResult.serializer(), result)
        })) {
            is HttpResult.Success -> result.data
            is HttpResult.Error -> throw ReviewRewardException(result.code, result.message)
        }
    }
}
