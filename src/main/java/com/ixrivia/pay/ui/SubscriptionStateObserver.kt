/*
 * On a successful state it records whether the user is now VIP and passes the result body to the
 * activity to bind product info; failed states are ignored.
 */
package com.ixrivia.pay.ui

import androidx.lifecycle.Observer
import app.model.SubscribeInfo
import app.model.UserInfo
import app.pay.config.ResultState
import com.ixrivia.pay.PayHelper

class SubscriptionStateObserver(private val activity: SubscriptionActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = value as ResultState<Pair<UserInfo?, SubscribeInfo?>>
        if (state.isSuccess) {
            activity.paySuccess = PayHelper.isVip()
            activity.bindProductInfo(state.body)
        }
    }

}
