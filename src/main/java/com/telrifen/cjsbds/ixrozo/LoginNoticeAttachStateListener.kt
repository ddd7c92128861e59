/*
 * Ties the countdown to the notice view's window attachment, so the timer runs only while the view
 * is attached and stops when it leaves the window.
 */
package com.telrifen.cjsbds.ixrozo

import android.view.View

class LoginNoticeAttachStateListener(
    val timer: LoginNoticeCountDownTimer
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {

        timer.start()

    }

    override fun onViewDetachedFromWindow(v: View) {

        timer.cancel()
    }
}
