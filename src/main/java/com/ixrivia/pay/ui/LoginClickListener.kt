/*
 * Reports an open-login event when a report callback is set, then asks the activity to log in and
 * run a success action afterwards.
 */
package com.ixrivia.pay.ui

import android.view.View
import com.ixrivia.pay.PayHelper

class LoginClickListener(private val activity: SubscriptionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PayHelper.reportCallback?.invoke("open_login", "source", "right_now", 0)
        activity.loginThenRun(LoginSuccessAction())
    }

}
