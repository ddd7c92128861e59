package com.telrifen.cjsbds.identify.base.report.impl

import android.app.Application
import android.content.Context
import com.base.compact.report.IReporter
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.base.network.NetworkService
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.utils.ProcessUtil
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.security.MessageDigest

/**
 * Uploads BIGDATA events with their parameters to the app's data endpoint; events without
 * parameters are only logged.
 */
class BigdataReporter : IReporter {

    override fun init(application: Application, config: ReportConfig) {
    }

    override fun flush(context: Context) {
    }

    /**
     * True only when the BIGDATA bit is set: 4 or 7 pass, but ALL fails because 3 or 4 is 7.
     */
    override fun isEnabled(type: Int): Boolean {
        return type or ReporterHelper.Type.BIGDATA.typeInt == type
    }

    override fun reportEvent(context: Context, event: String, params: Map<*, *>?) {
        if (params == null) {
            reportEvent("Big", event, null)
            return
        }
        // Returns at once and runs in the background. Every exception is dropped, so callers never
        // see a failure.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The same ts is used for the signature, the body and the request.
                val ts = System.currentTimeMillis()
                val signature = computeSignature(
                    ProcessUtil.getProcessName(context),
                    context.getString(R.string.app_name),
                    ts
                )
                // key and ts overwrite any parameters with the same names.
                val body = HashMap<String, Any?>()
                params.forEach { (k, v) -> body[k.toString()] = v }
                body["key"] = event
                body["ts"] = ts
                NetworkService.buildRetrofit(context).create(NetworkApi::class.java)
                    .uploadVideoData(ts, signature, body)
                reportEvent("Big", event, body)
            } catch (e: Exception) {
                // Reporting failures are ignored
            }
        }
    }

    private fun computeSignature(processName: String?, appName: String?, ts: Long): String {
        val publicKey = "com.telrifen.cjsbds"
        val privateKey = "YOUR_SIGN_SECRET"
        // A null processName or appName is joined as the text null.
        val text = processName + publicKey + appName + ts + privateKey
        val md = MessageDigest.getInstance("MD5")
        md.update(text.toByteArray())
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
