package logging

import android.util.Log

/**
 * Debug log line "<prefix><message>" under a tag (ScannerPreviewPageManager's logging helper).
 */
object PrefixedLog {
    fun log(prefix: String, message: String?, tag: String) {
        Log.d(tag, prefix + message)
    }
}
