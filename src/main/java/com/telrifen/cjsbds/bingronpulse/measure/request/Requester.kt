/*
 * Sends HTTP requests through a shared OkHttp client and turns each response into an HttpResult.
 * request hands a Request and a parser to execute, which runs the call on the IO dispatcher, maps
 * transport failures to error codes, reads the body as text and passes it to the parser. Every
 * request goes through CommonHeadersInterceptor, which adds device, app and locale headers plus a
 * signature built from the token, package name, a nonce and the timestamp. The token field is
 * shared mutable state that the interceptor reads on every call.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

import android.app.ActivityManager
import android.os.Build
import com.telrifen.cjsbds.AppSDKInitializer
import com.talmevan.kitcommon.R
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.DeviceInfo
import dgb.io.a
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

object Requester {
    /**
     * When this is left empty, the interceptor derives its tk value from the app key instead.
     */
    var token: String = ""
    /**
     * Created on first use and reused by every call made through request; connect times out after
     * 10 s, reads and writes after 30 s.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .addInterceptor(CommonHeadersInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    suspend fun <R> execute(
        parser: ResultStringParser<R>,
        client: OkHttpClient,
        request: Request
    ): HttpResult<R> = mutableResultStringRequest(client, request) { code, response ->
        parser.parse(code, response)
    }

    /**
     * Works in two phases, first getting the raw Response and then reading and parsing it, so each
     * phase reports its own code: the HTTP status for a non-2xx reply, 100400 when the call
     * throws, and 100401 when the body is blank or parsing throws.
     */
    private suspend inline fun <R> mutableResultStringRequest(
        client: OkHttpClient,
        request: Request,
        crossinline parser: (code: Int, response: String) -> HttpResult<R>
    ): HttpResult<R> {
        return withContext(Dispatchers.IO) {
            // only an unsuccessful response is closed here; a successful one is closed after its body is read
            var errorResponse: Response? = null
            // A successful Response is wrapped while still open, so its body can be read in the
            // second phase.
            val stringResponse = try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    HttpResult.Success<Response>(
                        response.code,
                        response
                    )
                } else {
                    errorResponse = response
                    HttpResult.Error(
                        response.code
                    ).apply {
                        message = "http request error($code)"
                    }
                }
            } catch (e: Exception) {
                e.message
                // Any exception from running the call, such as a timeout, becomes code 100400,
                // with its message and cause kept.
                HttpResult.Error(100400)
                    .apply {
                        message = e.message ?: ""
                        cause = e
                    }
            } finally {
                errorResponse?.closeQuietly()
            }

            when (stringResponse) {
                is HttpResult.Success<*> -> {
                    val response = stringResponse.data as Response
                    return@withContext try {
                        // The return@withContext inside ifBlank leaves the whole block early, and
                        // the finally below still closes the response.
                        val body = (response.body?.string() ?: "").ifBlank {
                            return@withContext HttpResult.Error(100401).apply {
                                message = "response body is empty"
                            }
                        }
                        // Exceptions thrown by the parser, including JSON errors from
                        // BusinessResultParser, are caught below and reported as 100401.
                        parser.invoke(response.code, body)
                    } catch (e: Exception) {
                        HttpResult.Error(
                            100401
                        ).apply {
                            message = "response body parse failed: ${e.message}"
                            cause = e
                        }
                    } finally {
                        // Closing here releases the connection whether parsing succeeded, threw,
                        // or returned early on a blank body.
                        response.close()
                    }
                }

                is HttpResult.Error -> {
                    val error = stringResponse.cause
                    // Only the exception path sets a cause, so a plain non-2xx error is returned
                    // without a stack trace.
                    if (null != error) {
                        error.printStackTrace()
                    }

                    return@withContext stringResponse
                }
            }
        }
    }

    /**
     * Always uses the shared client, so every request gets the common headers.
     */
    suspend fun <R> request(
        request: Request,
        parser: BusinessResultParser<R>,
    ): HttpResult<R> {
        return execute(parser, client, request)
    }

    class CommonHeadersInterceptor : Interceptor {
        private fun buildCharacteristics(): String = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java, String::class.java)
                .invoke(null, "ro.build.characteristics", "default") as? String ?: "default"
        } catch (e: Exception) {
            "default"
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val origin = chain.request()

            val context = KitCommManager.getContext()
            // An empty token falls back to a value computed from the app key.
            val tk = token.ifEmpty { a.a(AppSDKInitializer.instance.appKey) }
            val packageName = context.packageName
            // A random UUID with its dashes removed gives a fresh 32-character hex nonce for each
            // request.
            val nonce = UUID.randomUUID().toString().replace("-", "")
            val timestamp = System.currentTimeMillis().toString()

            // The same timestamp goes into both the signature and the ts header, so the two always
            // match.
            val signSource = "${tk}${packageName}${nonce}${timestamp}1.3.8".toByteArray()
            val messageDigest = MessageDigest.getInstance("SHA-1")
            // SHA-1 yields 20 bytes, each formatted as two hex digits, giving a 40-character
            // lowercase signature.
            val signature =
                messageDigest.digest(signSource).fold("") { str, it -> str + String.format("%02x", it) }
                    .lowercase()

            // available memory in MB, looked up once
            if (DeviceInfo.availableMemory == null) {
                // Runs only until the value is cached, after which later requests reuse it;
                // dividing bytes by 1048576 gives whole megabytes, e.g. 3221225472 bytes becomes
                // 3072.
                val memoryInfo = ActivityManager.MemoryInfo()
                val activityManager =
                    KitCommManager.getContext().getSystemService("activity") as ActivityManager
                activityManager.getMemoryInfo(memoryInfo)
                DeviceInfo.availableMemory = (memoryInfo.availMem / 1048576).toInt()
            }
            // Also cached after the first request: a ro.build.characteristics value containing
            // "tablet" forces false, otherwise the isPhone resource decides; an unset property
            // reads as "default".
            if (DeviceInfo.isPhone == null) {
                DeviceInfo.isPhone =
                    if (!buildCharacteristics().contains("tablet")) {
                        KitCommManager.getContext().resources.getBoolean(R.bool.isPhone)
                    } else {
                        false
                    }
            }

            // The !! below relies on the two cache blocks above having filled both values;
            // addHeader appends, so headers already on the original request are kept alongside
            // these.
            return chain.proceed(
                origin.newBuilder()
                    .addHeader("api-token", "")
                    .addHeader("pkg", context.packageName)
                    .addHeader("tk", tk)
                    .addHeader("v", "100138")
                    .addHeader("vn", "1.3.8")
                    .addHeader("version", "1.3.8")
                    .addHeader("os", "android")
                    .addHeader("lang", Locale.getDefault().language)
                    .addHeader("h", DeviceInfo.screenHeight.toString())
                    .addHeader("w", DeviceInfo.screenWidth.toString())
                    .addHeader("ts", timestamp)
                    .addHeader("region", "CN")
                    .addHeader("model", DeviceInfo.model)
                    .addHeader("vendor", DeviceInfo.vendor)
                    .addHeader("vs", Build.VERSION.SDK_INT.toString())
                    .addHeader("brand", DeviceInfo.brand)
                    .addHeader("signature", signature)
                    .addHeader("memory", DeviceInfo.availableMemory!!.toString())
                    .addHeader("ch", "cn")
                    .addHeader(
                        "channel", "huawei"
                    )
                    .addHeader("device", if (DeviceInfo.isPhone!!) "phone" else "pad")
                    .addHeader("encodeData", "")
                    .build()
            )
        }
    }
}
