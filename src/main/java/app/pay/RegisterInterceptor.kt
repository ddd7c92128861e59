/*
 * Ensures the client is registered before a request goes out. If the server answers with status
 * code 300 and message H3015, it registers again and resends the original request. Requests
 * carrying a Register header skip both steps, so registration calls made through the same client
 * do not recurse.
 */
package app.pay

import com.tools.pay.JsonParser
import com.tools.pay.PayPreferences
import com.tools.pay.net.Request
import logging.PayLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class RegisterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.headers.newBuilder()
        // 带有Register header的请求不检查注册，避免循环注册
        val isReRegister = request.header("Register") != null
        // Checked again inside the lock so that concurrent requests waiting on it run
        // checkRegister once instead of once each.
        if (!isReRegister && !PayPreferences.hasRegister2) {
            synchronized(this) {
                if (!PayPreferences.hasRegister2) {
                    PayPreferences.hasRegister = Request.checkRegister()
                }
            }
        }

        var newRequest = request.newBuilder()
            .headers(builder.build())
            .build()
        var response = chain.proceed(newRequest)
        val respBody = response.body

        // string() consumes the body stream, so the response is rebuilt below from bodyStr for
        // later readers.
        val bodyStr = respBody?.string() ?: ""

        try {
            if (!isReRegister && bodyStr.isNotEmpty()) {
                val responseJson = JsonParser.instance().fromJson(
                    bodyStr,
                    ApiResponse::class.java
                )
                if (PayPreferences.hasRegister2) {
                    // A reply such as code 300 with message "H3015" triggers one re-registration.
                    // The retried response is returned without being inspected, so a second H3015
                    // cannot loop.
                    if (responseJson?.status?.code == 300 && responseJson.status?.message == "H3015") {
                        PayPreferences.hasRegister = false
                        synchronized(this) {
                            PayLog.log("H3015, register again")
                            PayPreferences.hasRegister = Request.checkRegister()
                        }
                        PayLog.log("start original request again")
                        newRequest = request.newBuilder()
                            .headers(builder.build())
                            .build()
                        return chain.proceed(newRequest)
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Keeps the original content type; a null body becomes an empty string body.
        response = response.newBuilder()
            .body(
                bodyStr
                    .toResponseBody(
                        respBody?.contentType()
                    )
            )
            .build()

        return response
    }
}
