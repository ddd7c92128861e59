/*
 * Opens the subscription manager for the activity's current payment channel and passes a string
 * resource along.
 */
package com.ixrivia.pay.ui

import android.view.View
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R

class PayClickListener(private val activity: SubscriptionActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        PayHelper.openSubManager(activity, activity.payChannel, R.string.v_m_t)
    }

}
