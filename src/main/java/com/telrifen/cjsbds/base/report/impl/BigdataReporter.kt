/*
 * Posts BIGDATA-type events to a remote API. Events with parameters are sent in a background
 * coroutine together with a millisecond timestamp and an MD5 hex signature. Events without
 * parameters only go through ReportChannel.reportEvent. The init, prepare and initialize hooks are
 * empty, so no setup is needed before use. Any exception thrown while building or sending an
 * upload is caught and dropped.
 */
package com.telrifen.cjsbds.base.report.impl

import android.app.Application
import android.content.Context
import com.telrifen.app.BooleanConstants
import com.telrifen.app.R
import com.telrifen.cjsbds.base.network.NetworkService
import com.telrifen.cjsbds.base.report.ReporterHelper
import app.network.api.ClassifyApi
import app.reporting.AppProcessUtil
import reporter.ReportChannel
import reportmodel.ReportConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.security.MessageDigest

class BigdataReporter : ReportChannel {
    override fun init(context: Context) {
    }

    override fun prepare(context: Context) {
    }

    override fun initialize(context: Application, config: ReportConfig) {
    }

    override fun supportsType(reportTypeFlag: Int): Boolean {
        // Only flags with bit 4 set pass: BIGDATA (4) gives 4 or 4 = 4, which is true; ALL (3)
        // gives 3 or 4 = 7, which is false.
        return reportTypeFlag or ReporterHelper.Type.BIGDATA.typeInt == reportTypeFlag
    }

    override fun onEvent(context: Context, key: String) {
        logEvent("Big", key, null)
    }

    /**
     * 上报参数事件
     *
     * @param context  上下文
     * @param key      事件 ID
     * @param paramMap 参数对应 Map
     */
    override fun onEventWithParams(context: Context, key: String, paramMap: Map<String, String>) {
        // Runs on GlobalScope, so the caller returns at once and the upload is not tied to any
        // lifecycle.
        GlobalScope.launch {
            try {
                val ts = System.currentTimeMillis()
                val processName = AppProcessUtil.getProcessName(context)
                val signature = computeSignature(
                    processName,
                    context.getString(R.string.app_name_en),
                    ts
                )

                if (signature != null) {
                    // The map is copied and widened to Any so the Long ts fits; key and ts replace
                    // any caller entries with those names.
                    val jsonParams = HashMap<String, Any>(paramMap).toMutableMap()
                    jsonParams["key"] = key
                    jsonParams["ts"] = ts
                    val classifyApi = NetworkService.buildRetrofit(context)
                            .create(ClassifyApi::class.java)
                    classifyApi.uploadVideo(ts, signature, jsonParams)
                    logReportResult(key, jsonParams)
                }
            } catch (e: Exception) {
                // Reporting failures are ignored
            }

        }
    }

    fun logEvent(tag: String, key: String, params: Map<String, Any>?) {
        ReportChannel.reportEvent(tag, key, params)
    }

    private fun logReportResult(key: String?, jsonParams: Map<String, Any>?) {
        val paramsString = JSONObject(jsonParams)
        if (BooleanConstants.DEBUG_LOG) {
            if (jsonParams.isNullOrEmpty()) {
                "key:$key"
            } else {
                "key:$key,json:$paramsString"
            }
        }
    }


    private fun computeSignature(processName: String?, appName: String?, ts: Long): String? {

        val publicKey = "com.telrifen.cjsbds"
        val privateKey = "YOUR_SIGN_SECRET"

        // Kotlin's nullable plus turns a null processName or appName into the text null.
        val text = processName + publicKey + appName + ts + privateKey

        val md = MessageDigest.getInstance("MD5")
        md.update(text.toByteArray())
        val bytes = md.digest()
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
        // string.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
