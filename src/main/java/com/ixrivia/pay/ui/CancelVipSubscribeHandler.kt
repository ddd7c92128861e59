/*
 * Dialog callback asking the activity's view model to cancel the subscription for its pay channel,
 * returning false.
 */
package com.ixrivia.pay.ui

import android.app.Dialog

internal class CancelVipSubscribeHandler(private val activity: SubManagerActivity) :
    (Dialog) -> Boolean {

    override fun invoke(dialog: Dialog): Boolean {
        activity.viewModel.cancelVipSubscribe(activity.payChannel)
        return false
    }
}
