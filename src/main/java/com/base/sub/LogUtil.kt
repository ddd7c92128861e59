/*
 * A thin wrapper over android.util.Log for debug and error lines.
 */
package com.base.sub

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
