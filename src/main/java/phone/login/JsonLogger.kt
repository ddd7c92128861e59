/*
 * Logs HTTP logging-interceptor output. At BODY level, and only when debug logging is on, a JSON
 * object or array body is pretty-printed with a four-space indent and logged line by line. Every
 * other level logs the message as is.
 */
package phone.login

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonLogger {
    fun logJson(level: HttpLoggingInterceptor.Level, message: String) {
        when (level) {
            HttpLoggingInterceptor.Level.BODY -> {
                if (LogHelper2.debugEnabled) {
                    var json = message
                    try {
                        json = when {
                            json.startsWith("{") -> JSONObject(json).toString(4)
                            json.startsWith("[") -> JSONArray(json).toString(4)
                            else -> json
                        }
                    } catch (e: JSONException) {
                        // 如果解析失败，则原样输出
                    }
                    // Splits on the helper's line separator and drops trailing empty pieces, so
                    // each printed JSON line becomes its own log entry.
                    json.split(LogHelper2.lineSeparator.toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray().forEach {
                        LogHelper2.logInfo(it)
                    }
                }
            }
            else -> LogHelper2.logInfo(message)
        }
    }
}
