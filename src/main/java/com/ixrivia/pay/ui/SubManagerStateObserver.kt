/*
 * Fills the subscription manager screen from a result that pairs user info with subscription info.
 * A failed result shows the screen's empty view. A success for a non-VIP user hides the info group
 * and shows a lazily inflated empty view, and so does subscription info that lacks active renewal,
 * an amount or a next time. Otherwise it writes the display id, expiry, next renewal date, amount
 * and channel name, and enables the action button.
 */
package com.ixrivia.pay.ui

import android.view.View
import androidx.lifecycle.Observer
import app.model.SubscribeInfo
import app.model.UserInfo
import app.pay.config.ResultState
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import java.text.SimpleDateFormat
import java.util.Date

class SubManagerStateObserver(private val activity: SubManagerActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as ResultState<Pair<UserInfo?, SubscribeInfo?>>
        val subscribeInfo = result.body?.second
        val userInfo = result.body?.first
        if (result.isSuccess) {
            activity.setEmptyViewVisible(false)
            if (!PayHelper.isVip()) {
                activity.binding.subscribeInfoGroup.visibility = View.GONE
                // A ViewStub can be inflated only once, so the inflated view is kept on the
                // activity and reused.
                if (activity.emptyView == null) {
                    activity.emptyView = activity.binding.emptyViewStub.inflate()
                }
                activity.emptyView?.visibility = View.VISIBLE
                return
            }
            // Details are shown only for renewal status 1.
            if (subscribeInfo == null
                || subscribeInfo.renewalStatus != 1
                || subscribeInfo.amount == null
                || subscribeInfo.nextTime == null
            ) {
                activity.binding.subscribeInfoGroup.visibility = View.GONE
                if (activity.emptyView == null) {
                    activity.emptyView = activity.binding.emptyViewStub.inflate()
                }
                activity.emptyView?.visibility = View.VISIBLE
            } else {
                activity.binding.subscribeInfoGroup.visibility = View.VISIBLE
                activity.binding.displayIdText.text =
                    if (userInfo != null) PayHelper.getDisplayId(userInfo) else null
                activity.binding.expireText.text =
                    if (userInfo != null) PayHelper.getExpireText(
                        userInfo,
                        activity,
                        subscribeInfo.renewalStatus == 1
                    ) else null
                // nextTime is treated as epoch milliseconds and formatted in the default time
                // zone.
                activity.binding.nextTimeText.text = SimpleDateFormat(
                    "yyyy-MM-dd"
                ).format(Date(subscribeInfo.nextTime ?: 0))
                // Amount is stored in hundredths; trailing zero decimals are dropped
                val amount = if (subscribeInfo.amount != null)
                    // For example, 1200 gives "12", 1250 gives "12.5" and 1234 gives "12.34";
                    // String.format uses the default locale's decimal separator.
                    if (subscribeInfo.amount!!
                            .toLong().rem(100) == 0L
                    ) (subscribeInfo.amount!!.toLong() / 100).toString() else if (subscribeInfo.amount!!
                            .toLong() % 10 == 0L) String.format(
                        "%.1f",
                        subscribeInfo.amount!!.toLong() / 100f
                    ) else String.format(
                        "%.2f",
                        subscribeInfo.amount!!.toLong() / 100f
                    ) else ""
                activity.binding.amountText.text = activity.getString(R.string.v_s_p, amount)
                activity.binding.payChannelText.text =
                    when (subscribeInfo.payChannel) {
                        5 -> activity.getString(R.string.v_p_t_h)
                        7 -> activity.getString(R.string.main_pay_honor)
                        else -> activity.getString(R.string.v_p_t_a)
                    }
                activity.binding.actionButton.isEnabled = true
                val autoRenewView = activity.binding.autoRenewView
                // This branch is reached only with renewal status 1, so here the auto-renew view
                // always ends up hidden.
                autoRenewView.visibility = if (subscribeInfo.renewalStatus == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                autoRenewView.setOnClickListener(SubManagerAutoRenewClickListener())
            }
        } else {
            activity.setEmptyViewVisible(true)
        }
    }

}
