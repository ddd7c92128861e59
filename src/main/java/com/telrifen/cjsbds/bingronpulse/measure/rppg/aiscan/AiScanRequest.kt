/*
 * Talks to the backend for an AI scan: it looks up provider quota, reports provider usage, asks
 * for a presigned upload address, PUTs a local video file to such an address, and requests OCR on
 * an uploaded video's URL. Quota, usage and presign calls all follow one path: on the IO
 * dispatcher, encode a JSON body with a fresh default Json, build an OkHttp request on a fallback
 * URL, and hand it to Requester with a parser that decodes the body. OCR instead uses its own
 * client and envelope parser. The two clients are created on first use and then shared by every
 * call.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import com.telrifen.cjsbds.ixrozo.utils.getDefaultJson
import com.telrifen.cjsbds.bingronpulse.measure.request.BusinessResultParser
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.RequestUtils
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import com.telrifen.cjsbds.bingronpulse.measure.request.ResultStringParser
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * AI扫描 API 请求
 *
 * 获取 Provider 配额、上报用量、获取预签名上传地址、上传视频到存储层以及视频 OCR 识别。
 */
object AiScanRequest {

    /**
     * Unlike ocrClient, this client adds no common-header interceptor, so the upload PUT carries
     * only the headers built in uploadVideoToStorage. The 180-second write timeout bounds how long
     * sending the whole video body may take.
     */
    private val uploadClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .build()
    }

    /** 专用于 Ocr 请求：60 秒读取超时 */
    private val ocrClient: OkHttpClient by lazy {
        // The common headers come from Requester's interceptor. The timeouts here apply only to
        // requestVideoOcr.
        OkHttpClient.Builder()
            .addInterceptor(Requester.CommonHeadersInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 同步文件到磁盘
     */
    fun syncFile(file: File) {
        // A missing file returns at once, and any failure while syncing is swallowed by
        // runCatching, so the caller always goes on to read the file.
        if (!file.exists()) {
            return
        }
        runCatching {
            // The input stream is opened only to get a file descriptor, and fd.sync asks the
            // system to flush that file's buffered data to the device.
            FileInputStream(file).use { fis ->
                fis.fd.sync()
            }
        }
    }

    /**
     * 获取 Provider 配额
     */
    suspend fun getProviderQuota(): HttpResult<ProviderQuotaResult> = withContext(Dispatchers.IO) {
        // Each call takes its own Json from getDefaultJson, and the parser object below captures
        // it for decoding.
        val json = getDefaultJson()
        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/dfx/config/provider/quota"))
            .get()
            .build()

        // parseBody receives the body string that BusinessResultParser passes on and decodes it as
        // ProviderQuotaResult.
        Requester.request(request, object : BusinessResultParser<ProviderQuotaResult>() {
            override fun parseBody(result: String): ProviderQuotaResult {
                return json.decodeFromString(ProviderQuotaResult.serializer(), result)
            }
        })
    }

    /**
     * 上报 Provider 用量
     *
     * @param providerCode Provider 标识码
     * @param providerName Provider 名称
     * @return Provider 配额信息
     */
    suspend fun reportProviderUsage(
        providerCode: Int,
        providerName: String
    ): HttpResult<ProviderQuotaResult> = withContext(Dispatchers.IO) {
        val json = getDefaultJson()
        val body = json.encodeToString(
            ProviderUsageRequest.serializer(),
            ProviderUsageRequest(provider = providerCode, measurementId = providerName)
        ).toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/dfx/measurement/provider/usage"))
            .post(body)
            .build()

        // The usage report answers with the same ProviderQuotaResult type as getProviderQuota, so
        // one decoder shape serves both.
        Requester.request(request, object : BusinessResultParser<ProviderQuotaResult>() {
            override fun parseBody(result: String): ProviderQuotaResult {
                return json.decodeFromString(ProviderQuotaResult.serializer(), result)
            }
        })
    }

    /**
     * 获取预签名上传地址
     *
     * @param fileName 文件名
     * @param fileType 文件类型
     * @param fileId   文件ID
     */
    suspend fun getPresignedUrl(
        fileName: String,
        fileType: String,
        fileId: String
    ): HttpResult<FilePresignResult> = withContext(Dispatchers.IO) {
        val json = getDefaultJson()
        val body = json.encodeToString(
            FilePresignRequest.serializer(),
            FilePresignRequest(subDir = fileId, filename = fileName, contentType = fileType)
        ).toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/file/presign"))
            .post(body)
            .build()

        Requester.request(request, object : BusinessResultParser<FilePresignResult>() {
            override fun parseBody(result: String): FilePresignResult {
                return json.decodeFromString(FilePresignResult.serializer(), result)
            }
        })
    }

    /**
     * 视频 OCR 识别
     *
     * @param videoUrl 已上传视频的 URL
     * @return OCR 识别结果
     */
    suspend fun requestVideoOcr(videoUrl: String, objectKey: String): HttpResult<VideoOcrResult> = withContext(Dispatchers.IO) {
        val json = getDefaultJson()
        val body = json.encodeToString(
            VideoOcrRequest.serializer(),
            VideoOcrRequest(objectKey = objectKey, videoUrl = videoUrl)
        ).toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url(RequestUtils.buildFallbackUrl("/api/fit/ai/heartrate/video/ocr"))
            .post(body)
            .build()

        // The parser needs a 2xx status, and then a JSON envelope whose "ret" is exactly 200. For
        // example, {"ret":500} gives Error(500) with the message "business ret=500, body=…". A
        // missing "ret" reads as -1 and also gives an error.
        val parser = object : ResultStringParser<VideoOcrResult> {
            override fun parse(statusCode: Int, result: String): HttpResult<VideoOcrResult> {
                return if (statusCode in 200..299) {
                    val parsed = try {
                        val wrapper = JSONObject(result)
                        val ret = wrapper.optInt("ret", -1)
                        // The "result" value is turned back into text for the kotlinx decoder.
                        // When it is absent the text is empty, decoding throws, and the catch
                        // below returns Error(100401).
                        val dataStr = wrapper.opt("result")?.toString() ?: ""
                        if (ret != 200) {
                            HttpResult.Error(ret).apply {
                                message = "business ret=$ret, body=$result"
                            }
                        } else {
                            val ocrResult = json.decodeFromString(
                                VideoOcrResult.serializer(),
                                dataStr
                            )
                            HttpResult.Success(ret, ocrResult)
                        }
                    } catch (throwable: Exception) {
                        throwable.message
                        HttpResult.Error(100401).apply {
                            message = "parse failed: ${throwable.message}"
                            cause = throwable
                        }
                    }
                    parsed
                } else {
                    // For a non-2xx status the body is ignored and the status becomes the error
                    // code, so a 404 gives Error(404) with the message "HTTP 404".
                    HttpResult.Error(statusCode).apply {
                        message = "HTTP $statusCode"
                    }
                }
            }
        }

        // execute runs the call on ocrClient rather than Requester's default client, which gives
        // OCR its own timeouts.
        Requester.execute(parser, ocrClient, request)
    }

    /**
     * 上传视频文件到存储层
     *
     * @param file     视频文件
     * @param mimeType MIME 类型
     * @param uploadUrl 预签名上传 URL
     * @return 是否上传成功
     */
    @Suppress("SameParameterValue")
    suspend fun uploadVideoToStorage(
        file: File,
        mimeType: String,
        uploadUrl: String
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // The file is flushed first and then read whole into memory, and the upload body is
            // that single byte array.
            syncFile(file)
            val bytes = file.readBytes()
            // An empty file returns false without making any network call.
            if (bytes.isEmpty()) {
              file.name
                return@withContext false
            }
            val body = bytes.toRequestBody(mimeType.toMediaType())
            val request = Request.Builder()
                .url(uploadUrl)
                .put(body)
                .build()

            file.name
            // The blocking execute is acceptable because this runs on Dispatchers.IO. Any 2xx
            // counts as success, and the response is closed before returning so its connection is
            // released.
            val response = uploadClient.newCall(request).execute()
            val success = response.isSuccessful
            response.close()
            response.code
            success
        } catch (e: Exception) {
            e.message
            false
        }
    }
}
