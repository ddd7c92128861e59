package com.tools.pay.net

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser as GsonJsonParser
import com.tools.pay.PaySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * The pay backend's client: every call carries the app's package and device token, so the backend
 * knows the device (and the user signed in on it). Answers come as {"status":{"code","message"},"data"}.
 */
object Request {
    private const val BASE_URL = "https://api.example"

    val instance: Request get() = this

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val req = chain.request()
                val url = req.url.newBuilder()
                    .setQueryParameter("pkg", PaySettings.packageName)
                    .setQueryParameter("tk", PaySettings.deviceToken)
                    .setQueryParameter("os", "android")
                    .build()
                chain.proceed(req.newBuilder().url(url).build())
            }
            .build()
    }

    fun baseUrl(): String = BASE_URL
    fun getBaseUrl(): String = baseUrl()
    fun client(): OkHttpClient = httpClient
    fun getClient(): OkHttpClient = client()

    /** One answer of the backend: code 200 is success; message holds the error code (e.g. H4002). */
    class Result(val code: Int, val message: String, val data: JsonElement?) {
        val isSuccess: Boolean get() = code == 200
    }

    /** GET (body == null) or POST a JSON body to path; a failed call answers code -1 "net_err". */
    suspend fun call(path: String, body: Map<String, Any?>? = null): Result = withContext(Dispatchers.IO) {
        try {
            val builder = okhttp3.Request.Builder().url(baseUrl() + path)
            if (body != null) {
                builder.post(com.google.gson.Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
            client().newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful || text.isEmpty()) return@withContext Result(-1, "net_err", null)
                val json = GsonJsonParser.parseString(text).asJsonObject
                val status = json.getAsJsonObject("status") ?: JsonObject()
                Result(
                    status.get("code")?.asInt ?: -1,
                    status.get("message")?.takeIf { !it.isJsonNull }?.asString ?: "",
                    json.get("data")?.takeIf { !it.isJsonNull }
                )
            }
        } catch (e: Exception) {
            Result(-1, "net_err", null)
        }
    }

    /** Signs the device out on the backend. */
    suspend fun logout(): Boolean = call("/api/v1/user/logout", emptyMap()).isSuccess

    /** The test account of the About screen's back door. */
    suspend fun loginTestUser(account: String, password: String): Boolean =
        call("/api/v1/user/login/test", mapOf("account" to account, "password" to password)).isSuccess
}
