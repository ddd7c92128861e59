/* Stand-in for the heart-rate SDK's DefaultCountdown (ai.dordevik.anurasdk, not served): called
 * members only. Counts whole seconds down on the main looper: a tick for each second left, then
 * the end. stop() ends it silently, cancel() tells the listener. */
package ai.dordevik.anurasdk.utils

import android.os.Handler
import android.os.Looper

class DefaultCountdown(private val seconds: Int, private val listener: Countdown.Listener) : Countdown {
    private val handler = Handler(Looper.getMainLooper())
    private var left = 0
    override var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            if (left <= 0) {
                isRunning = false
                listener.onCountdownEnd()
                return
            }
            listener.onCountdownTick(left)
            left--
            handler.postDelayed(this, 1000L)
        }
    }

    override fun start() {
        if (isRunning) return
        isRunning = true
        left = seconds
        handler.post(tick)
    }

    override fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    override fun cancel() {
        if (!isRunning) return
        stop()
        listener.onCountdownCancel()
    }
}
