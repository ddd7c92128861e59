/*
 * Counts down five seconds in one-second ticks and writes the remaining whole seconds into the
 * notice text. When time runs out without a cancel, it hides the text and finishes the activity.
 */
package com.telrifen.cjsbds.ixrozo

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.telrifen.cjsbds.R

class LoginNoticeCountDownTimer(private val textView: TextView, private val activity: Activity) :
    CountDownTimer(5 * 1000L, 1000L) {
    override fun onFinish() {

        textView.text = activity.getString(R.string.ixrozo_countdown_y_close, 0)
        textView.visibility = View.GONE

        activity.finish()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 4,999 ms left shows 4 and 999 ms shows 0.
        textView.text = activity.getString(R.string.ixrozo_countdown_y_close, millisUntilFinished / 1000)

    }


}
