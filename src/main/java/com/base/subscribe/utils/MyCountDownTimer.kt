/*
 * Wraps Android's CountDownTimer so one instance can be restarted. start cancels any running
 * countdown, reports onStart with the full duration, then forwards each tick and the finish to the
 * callback. DefaultTimerCallBack lets callers override only the events they need.
 */
package com.base.subscribe.utils

import android.os.CountDownTimer

/** A countdown of millisInFuture that reports to a TimerCallBack every countDownInterval ms. */
class MyCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long = 1000L
) {
    interface TimerCallBack {
        fun onStart(millisUntilFinished: Long)
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    open class DefaultTimerCallBack : TimerCallBack {
        override fun onStart(millisUntilFinished: Long) {}
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {}
    }

    private var timer: CountDownTimer? = null

    fun start(callBack: TimerCallBack) {
        // Cancelling first keeps at most one countdown running per instance.
        cancel()
        callBack.onStart(millisInFuture)
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) = callBack.onTick(millisUntilFinished)
            override fun onFinish() = callBack.onFinish()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
