/*
 * Handles a click on the subscription screen. When the badge image is activated it goes straight
 * to the activity's pay flow. Otherwise, if a product is selected, it builds a renewal dialog
 * whose label depends on whether that product counts as subscribed. A subscribed product gets a
 * tappable agreement span and a price with its period. Any other product gets the payment channel
 * name and the price followed by a period unit.
 */
package com.ixrivia.pay.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import app.dialog.AgreementSpan
import app.dialog.RenewalDialog
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import device.DeviceChecker

class AutoRenewalClickListener(private val activity: SubscriptionActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // An activated badge skips the dialog entirely.
        if (activity.binding.badgeImage.isActivated) {
            activity.onPayClicked()
        } else if (activity.selectedSku != null) {
            val renewalDialog = RenewalDialog(activity, RenewalDialogCallback(activity))
            // Any result other than true, including a null selection, counts as not subscribed.
            val subscribed = activity.selectedSku?.let {
                PayHelper.isSubscribed(
                    it
                )
            } == true
            var price = if (subscribed) {
                PayHelper.formatPriceWithPeriod(activity.selectedSku!!, activity)
            } else {
                PayHelper.formatPrice(activity.selectedSku!!) + "/" + PayHelper.getPeriodUnit(
                    activity.selectedSku!!,
                    activity
                )
            }
            renewalDialog.binding.run {
                if (subscribed) {
                    val additional = renewalDialog.context.getString(R.string.s_a_r_p)
                    val text = renewalDialog.context.getString(R.string.s_a_r_h, additional, price)
                    val spannable = SpannableString(text)
                    // Finding the inserted text inside the formatted string gives the span's
                    // range, so only that part of the label becomes tappable.
                    val start = spannable.indexOf(additional)
                    val agreementSpan = AgreementSpan(renewalDialog)
                    spannable.setSpan(
                        agreementSpan,
                        start,
                        start + additional.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Without a link movement method, the clickable span would be drawn but would
                    // not respond to taps.
                    label.movementMethod = LinkMovementMethod.getInstance()
                    label.text = spannable
                } else {
                    label.text =
                        renewalDialog.context.getString(
                            R.string.s_a_r_d_t,
                            renewalDialog.context.getString(
                                if (PayHelper.isHuawei()) {
                                    R.string.v_p_t_h
                                } else if (DeviceChecker.isHonor()) {
                                    R.string.main_pay_honor
                                } else {
                                    R.string.v_p_t_a
                                }
                            ),
                            price
                        )
                }
            }
            renewalDialog.show()
        }
    }

}
