/* Stand-in for the heart-rate SDK's Countdown (ai.dordevik.anurasdk, not served): called members
 * only. */
package ai.dordevik.anurasdk.utils

interface Countdown {
    interface Listener {
        fun onCountdownTick(secondsLeft: Int)
        fun onCountdownEnd()
        fun onCountdownCancel()
    }

    fun start()
    fun stop()
    fun cancel()
    val isRunning: Boolean
}
