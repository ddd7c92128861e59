/*
 * Fetches notices, paged notice lists, unread counts and read marks from a notice backend over
 * HTTP, and sets up Umeng push for the app. Each fetch or mark function wraps one asynchronous
 * OkHttp call in suspendCancellableCoroutine. Network errors, non-2xx statuses, empty bodies and
 * parse errors all become a fallback value (null, an empty list, 0 or false), so none of these
 * functions throws to its caller. Every URL is built from baseUrl plus the shared query string, so
 * query should be set before the first request. initPush configures the SDK, registers the device,
 * posts the device token to the backend, and forwards clicks and incoming messages to the given
 * handler as PushMessage objects.
 */
package com.tools.pay

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.PushMessage
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.PayLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import app.model.ApiResponse
import app.model.PagedResult

internal object PayPush {
    /**
     * Holds the serverTime from the last list response and is sent as ts on later pages; 0 means
     * the ts parameter is left out, and page 1 always starts from 0.
     */
    private var lastTs: Long = 0
    /**
     * Raw query text placed right after "?" in every URL; while it is empty, URLs take the form
     * "...?&noticeId=5".
     */
    var query = ""
    private val gson = JsonParser.gson()

    /**
     * Built once, on the first request; spec1 accepts TLS 1.0 to 1.2 with all cipher suites, and
     * spec2 lets the client use plain http, which the http test host needs.
     */
    private val httpClient by lazy {
        val spec1 = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()
        val spec2 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
            .build()
        // the pay backend's client: its interceptor adds pkg, tk and os to every call
        com.tools.pay.net.Request.client().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(spec1, spec2))
            .build()
    }

    /**
     * Gson writes the map as a flat JSON object, so mapOf("noticeId" to "7") is sent as
     * {"noticeId":"7"}.
     */
    private fun toJsonBody(map: Map<String, String>) =
        gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType())

    // the test notice host while the SDK's log is on: the app turns both on with one flag
    private val baseUrl
        get() = if (PayLog.enabled) System.getProperty("standin.notice.test", "http://203.0.113.16:8080") else "https://service.example"

    /**
     * Suspends until the single notice arrives and returns its result field, or null on any
     * failure or when result is absent.
     */
    suspend fun fetchNotice(noticeId:String): PushMessage? {
        return suspendCancellableCoroutine { continuation ->
            val url = "$baseUrl/api/notice/get?$query&noticeId=$noticeId"
            val request = Request.Builder().url(url).get().build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Resumes only while the coroutine is still active, so a cancelled caller is
                    // not resumed after it has gone away.
                    if (continuation.isActive) continuation.resume(null)
                }
                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A failed status closes the response and yields "", which reaches the
                        // throw below; the catch then turns it into null, the same as a network
                        // failure.
                        val jsonStr = if (response.isSuccessful) {
                            response.body?.string() ?: ""
                        } else { response.close(); "" }
                        if (jsonStr.isNotEmpty()) {
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // fills result as a PushMessage rather than a map.
                            val type = object : TypeToken<ApiResponse<PushMessage>>() {}.type
                            val responseData: ApiResponse<PushMessage>? = gson.fromJson(jsonStr, type)
                            val ret = responseData?.result
                            if (continuation.isActive) continuation.resume(ret)
                        }
                        else throw IOException("no data")
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                }
            })
        }
    }

    /**
     * Returns one page of notices, or an empty list on any failure, and advances the shared lastTs
     * cursor for the next page.
     */
    suspend fun fetchNoticeList(curPage:Int, pageSize:Int): List<PushMessage> {
        return suspendCancellableCoroutine { continuation ->
            if(curPage==1){
                lastTs = 0
            }
            var url = "$baseUrl/api/notice/list?$query&curPage=$curPage&pageSize=$pageSize"
            if(lastTs>0) url = "$url&ts=$lastTs"
            val request = Request.Builder().url(url).get().build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (continuation.isActive) continuation.resume(listOf())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val jsonStr = if (response.isSuccessful) {
                            response.body?.string() ?: ""
                        } else { response.close(); "" }
                        if (jsonStr.isNotEmpty()) {
                            val type = object : TypeToken<ApiResponse<PagedResult<List<PushMessage>>>>() {}.type
                            val responseData: ApiResponse<PagedResult<List<PushMessage>>>? = gson.fromJson(jsonStr, type)
                            // Overwritten on every parsed response; a response without serverTime
                            // sets it back to 0, so the following page is requested without ts.
                            lastTs = responseData?.serverTime?:0L
                            // A missing result or data field gives an empty list rather than null.
                            val ret = responseData?.result?.data?: listOf()
                            if (continuation.isActive) continuation.resume(ret)
                        }
                        else throw IOException("no data")
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resume(listOf())
                    }
                }
            })
        }
    }

    /**
     * Parses the body as a plain JsonObject and reads result.unread; a missing result or unread
     * field gives 0.
     */
    suspend fun fetchUnreadCount(): Int {
        return suspendCancellableCoroutine { continuation ->
            val url = "$baseUrl/api/notice/count?$query"
            val request = Request.Builder().url(url).get().build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (continuation.isActive) continuation.resume(0)
                }
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val jsonStr = if (response.isSuccessful) {
                            response.body?.string() ?: ""
                        } else { response.close(); "" }
                        if (jsonStr.isNotEmpty()) {
                            val type = object : TypeToken<JsonObject>() {}.type
                            val responseData: JsonObject? = gson.fromJson(jsonStr, type)
                            val ret = responseData?.getAsJsonObject("result")
                            // A non-numeric unread value throws here, and the catch below turns it
                            // into 0.
                            val unread = ret?.get("unread")?.asInt
                            if (continuation.isActive) continuation.resume(unread?:0)
                        }
                        else throw IOException("no data")
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resume(0)
                    }
                }
            })
        }
    }

    /**
     * Posts the notice id as JSON and returns true only when the body parses and its ret is 200; a
     * 2xx reply with any other ret still gives false.
     */
    suspend fun markRead(noticelId:String):Boolean {
        return suspendCancellableCoroutine { continuation ->
            val url = "$baseUrl/api/notice/read?${query}"
            val postBody = toJsonBody(mapOf(
                "noticeId" to noticelId
            ))

            val request = Request.Builder()
                .url(url)
                .post(postBody)
                .build()

            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (continuation.isActive) continuation.resume(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val jsonStr = if (response.isSuccessful) {
                            response.body?.string() ?: ""
                        } else { response.close(); "" }
                        if (jsonStr.isNotEmpty()) {
                            // The wildcard type parses only the envelope, so any result shape is
                            // accepted.
                            var responseData: ApiResponse<*>? = gson.fromJson(jsonStr, object : TypeToken<ApiResponse<*>>() {}.type)
                            if (continuation.isActive) continuation.resume(responseData != null && responseData.ret == 200)
                        }
                        else throw IOException("no data")
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resume(false)
                    }

                }
            })
        }
    }

    /**
     * Converts a push payload into a PushMessage; id comes from the extra entry noticeId and is
     * empty when extra or that key is missing, and read is set to 0.
     */
    private fun UMessage.toPushMessage():PushMessage {
        return PushMessage().apply {
            this.id = extra?.get("noticeId") ?:""
            this.title=this@toPushMessage.title
            this.msg=this@toPushMessage.content
            this.read=0
        }
    }

    /**
     * UMConfigure.init runs before PushAgent is obtained, and registration starts only after that,
     * so the SDK is configured before any push call.
     */
    fun initPush(context: Context, appKey:String, channel:String, messageSecret:String, handler: PushMessageHandler?){
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
        //获取消息推送代理示例
        val mPushAgent = PushAgent.getInstance(context)
        //注册推送服务
        mPushAgent.setPackageListenerEnable(false)
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                PayLog.log("Push register onSuccess, deviceToken=$deviceToken")
                // The token is stored even when it is null (as ""), but the bind request below is
                // sent only for a non-null token.
                PaySettings.pushDeviceToken=deviceToken?:""
                deviceToken?.let {
                    val url = "$baseUrl/api/notice/umeng/bind?${query}"
                    // debug is "1" exactly when PayLog.enabled is on, the same flag that sends
                    // this request to the test host.
                    val postBody = toJsonBody(mapOf(
                        "deviceToken" to it,
                        "os" to "android",
                        "debug" to if(PayLog.enabled) "1" else "0",
                        "openId" to (""),
                    ))

                    val request = Request.Builder()
                        .url(url)
                        .post(postBody)
                        .build()

                    // The bind response is handled by BindCallback; registration does not wait for
                    // it.
                    httpClient.newCall(request).enqueue(BindCallback())
                }
            }
            override fun onFailure(errCode: String?, errDesc: String?) {
                PayLog.log("Push register fail, errCode=$errCode errDesc=$errDesc")
            }
        })
        // 设置推送消息的点击监听器
        mPushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                super.dealWithCustomAction(context, msg)
                PayLog.log("Push dealWithCustomAction $msg")
                msg?.let {
                    handler?.onNotificationClick(it.toPushMessage())
                }
            }
            override fun openActivity(context: Context?, msg: UMessage?) {
                PayLog.log("Push openActivity $msg")
                msg?.let {
                    handler?.onNotificationClick(it.toPushMessage())
                }
            }
        }
        // 设置消息接收监听器
        mPushAgent.messageHandler=object : UmengMessageHandler(){
            // When notificationSwitch is off, super is not called, so the SDK's default
            // notification handling is skipped for that message.
            override fun dealWithNotificationMessage(context: Context?, uMessage: UMessage?) {
                //开关为开的情况下，走默认通知处理
                if (PaySettings.notificationSwitch) {
                    super.dealWithNotificationMessage(context, uMessage)
                }
            }

            // The handler gets the converted message before the SDK's own handling runs through
            // super.
            override fun handleMessage(context: Context?, uMessage: UMessage?) {
                uMessage?.let {
                    handler?.onNewMessage(uMessage.toPushMessage())
                }
                super.handleMessage(context, uMessage)
            }
        }
    }
}
