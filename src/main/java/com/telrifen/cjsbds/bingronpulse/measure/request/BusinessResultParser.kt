/*
 * Turns an HTTP status and JSON text into an HttpResult, with subclasses supplying parseBody to
 * convert the "result" field. A non-2xx status fails before any parsing, and then the JSON
 * envelope's ret decides between parsing the body and failing.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

import org.json.JSONObject

abstract class BusinessResultParser<R> : ResultStringParser<R> {
    override fun parse(code: Int, response: String): HttpResult<R> {
        val isSuccess = code in 200..299
        if (!isSuccess) {
            return HttpResult.Error(code)
        }

        val root = JSONObject(response)
        // A missing ret is treated as 200; for example {"ret":403} ends as HttpResult.Error(403),
        // and parseBody is never called.
        val ret = root.optInt("ret", 200)
        val serverTime = root.optLong("serverTime", 0L)
        val resultStr = root.opt("result")?.toString() ?: ""

        val businessResult = if (ret != 200) {
            BusinessResult.Error(ret, serverTime)
        } else {
            val parsedResult = parseBody(resultStr)
            // A null from parseBody still counts as failure, so the resulting error carries code
            // 200.
            if (parsedResult == null) {
                BusinessResult.Error(ret, serverTime)
            } else {
                BusinessResult.Success(ret, parsedResult, serverTime)
            }
        }

        // map the business result to an HTTP result
        @Suppress("UNCHECKED_CAST")
        return if (businessResult is BusinessResult.Success<*>) {
            HttpResult.Success(ret, businessResult.result as R)
        } else {
            HttpResult.Error(ret)
        }
    }

    abstract fun parseBody(body: String): R
}
