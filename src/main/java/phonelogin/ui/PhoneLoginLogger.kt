/*
 * Writes Android log messages only when a debug flag is on; info uses a fixed tag, error prefixes
 * the current thread, and log and debug forward to logDebug.
 */
package phonelogin.ui

import android.util.Log
import phone.login.LogPrintEnabled

object PhoneLoginLogger {

    /**
     * Computed once, on first use, and then fixed for the life of the process.
     */
    private val debugEnabled by lazy(LogPrintEnabled.instance)
    private val lineSeparator = System.getProperty("line.separator")

    fun logInfo(msg: String) {
        if (debugEnabled) {
            Log.i("PhoneLoginHelper", msg)
        }
    }

    fun logDebug(tag: String, msg: String) {
        if (debugEnabled) {
            Log.d(tag, msg)
        }
    }

    fun log(tag: String, msg: String) = logDebug(tag, msg)

    fun debug(tag: String, msg: String) = logDebug(tag, msg)

    fun logError(tag: String, msg: String) {
        if (debugEnabled) {
            Log.e(tag, "${Thread.currentThread()} - $msg")
        }
    }

}
