package com.talmevan.kitcommon.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread. The runOnUi* forms run at once when already on the main thread;
 * post forms always queue. A String token given to removeCallbacks cancels what was posted with
 * that token (HandlerCompat.postDelayed(handler, r, token, delay)).
 */
object UiRunner {

    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun runDelay(delayMillis: Long, runnable: Runnable) = postDelayed(delayMillis, runnable)

    @JvmStatic
    fun runOnUiDelayed(delayMillis: Long, runnable: Runnable) = postDelayed(delayMillis, runnable)

    @JvmStatic
    fun runOnUi(runnable: Runnable) {
        if (isMainThread()) runnable.run() else handler.post(runnable)
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) = runOnUi(runnable)

    @JvmStatic
    fun runUIThread(runnable: Runnable) = runOnUi(runnable)

    /** Removes the given runnable, or, for any other object, everything posted with it as token. */
    @JvmStatic
    fun removeCallbacks(tokenOrRunnable: Any) {
        if (tokenOrRunnable is Runnable) handler.removeCallbacks(tokenOrRunnable)
        else handler.removeCallbacksAndMessages(tokenOrRunnable)
    }
}
