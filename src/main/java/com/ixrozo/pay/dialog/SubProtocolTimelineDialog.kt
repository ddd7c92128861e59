/*
 * Shows a bottom-sheet subscription renewal dialog with dated rows for three points: the first
 * charge, the day before the full-price charge, and the full-price charge itself. It also links to
 * the service and renewal agreements. onCreateView binds the views by hand into a binding held in
 * a field, and onViewCreated fills the texts from productEntity and wires the confirm button.
 * onStart then refreshes the payment method and starts a five-second countdown that keeps confirm
 * disabled. The confirmed flag is cleared on every start, set by a confirm click and read on
 * dismissal to report the outcome, where the timer is also cancelled.
 */
package com.ixrozo.pay.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.ProductEntity
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.DialogRenewalProtocolTimelineBinding
import com.ixrozo.pay.report.PayReporter
import com.ixrozo.pay.utils.DateUtils
import com.ixrozo.pay.utils.LinkSpan

import java.math.BigDecimal
import java.util.Calendar
import java.util.LinkedHashMap

import kotlin.math.ceil

class SubProtocolTimelineDialog : SubBaseProtocolDialog() {

    /**
     * Must be set before the view is created; if it is null, onViewCreated leaves the layout's
     * default texts and attaches no click listener to confirm.
     */
    var productEntity: ProductEntity? = null
    /**
     * Invoked again on every updatePayWayView call, so a changed payment method shows on the next
     * start; a null provider or a null result counts as not 0.
     */
    var payWayProvider: (() -> Int?)? = null
    private var binding: DialogRenewalProtocolTimelineBinding? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * True only after a confirm click during the current showing; onDismiss reports it.
     */
    private var confirmed: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.apply {
            // The back key and touches outside the dialog cannot close it, so it closes only
            // through its own actions.
            this@SubProtocolTimelineDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.6f)
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                windowAnimations = R.style.show_bottom_in_out
                // Assigning the edited attributes back to the window applies the full width,
                // wrap-content height and animation together with the dim and gravity set above.
                window?.attributes = this
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.dialog_renewal_protocol_timeline, container, false)
        val rootLayout = contentView as ConstraintLayout
        // Holds the id currently being looked up, so when a lookup returns null the exception
        // below names exactly that view.
        var missingId = R.id.dialog_msg
        // Each failed lookup leaves the run block via return@bind and falls through to the throw;
        // only a complete set of views reaches the return inside.
        run bind@{
            val dialogMsg = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.iv_pay_way
            val ivPayWay = ViewBindings.findChildViewById<AppCompatImageView>(contentView, missingId)
                ?: return@bind
            // Required by the layout even though the binding keeps no reference to it
            missingId = R.id.pay_way_area
            ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind
            missingId = R.id.sub_cancel
            ViewBindings.findChildViewById<AppCompatImageView>(contentView, missingId) ?: return@bind
            missingId = R.id.sub_confirm
            val subConfirm = ViewBindings.findChildViewById<TextView>(contentView, missingId)
                ?: return@bind
            // Checked for presence like pay_way_area, but not passed to the binding.
            missingId = R.id.timeline_container
            ViewBindings.findChildViewById<LinearLayout>(contentView, missingId) ?: return@bind
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_pay_way
            val tvPayWay = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row1_date
            val tvRow1Date = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row1_text
            val tvRow1Text = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row3_date
            val tvRow3Date = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row3_text
            val tvRow3Text = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row4_date
            val tvRow4Date = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            missingId = R.id.tv_row4_text
            val tvRow4Text = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                ?: return@bind
            // Stored before returning so onViewCreated and onStart, which run afterwards, can
            // reach the views.
            binding = DialogRenewalProtocolTimelineBinding(
                rootLayout, dialogMsg, ivPayWay, subConfirm, title, tvPayWay,
                tvRow1Date, tvRow1Text, tvRow3Date, tvRow3Text, tvRow4Date, tvRow4Text
            )
            // Returns from onCreateView itself, not just from the run block.
            return rootLayout
        }
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops a pending tick or onFinish from changing the button after the
        // dialog is gone, and clearing the field lets the next onStart begin fresh.
        countdownTimer?.cancel()
        countdownTimer = null
        PayReporter.reportRenewDismissClick(confirmed, UserManager.isLogin())
        // The extra dismiss event is sent only when login is not forced for payment and the user
        // is not logged in; the same condition gates the show and click events below.
        if (!SubInitManager.isForceLoginPay() && !UserManager.isLogin()) {
            PayReporter.reportRenewDialogDismiss(confirmed)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start so a confirm from an earlier showing is not reported again.
        confirmed = false
        updatePayWayView()
        binding?.let { localBinding ->
            localBinding.subConfirm.let { btn ->
                countdownTimer?.cancel()
                btn.isEnabled = false
                btn.alpha = 0.5f
                // Shows 5s at once, before the first tick arrives.
                updateConfirmCountdown(ceil(5.0).toInt())
                object : CountDownTimer(5_000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Rounding up keeps the label on whole seconds when ticks arrive a little
                        // late: 3998 ms left shows 4s, and 1 ms left shows 1s rather than 0s.
                        val seconds = ceil(millisUntilFinished / 1000.0).toInt()
                        updateConfirmCountdown(seconds)
                    }

                    override fun onFinish() {
                        // Reads the field again instead of the captured binding, so the button is
                        // touched only while a binding exists; the final text drops the seconds
                        // suffix.
                        binding?.let { currentBinding ->
                            currentBinding.subConfirm.let { confirmBtn ->
                                confirmBtn.isEnabled = true
                                confirmBtn.alpha = 1f
                                confirmBtn.text = getString(R.string.pay_str_timeline_continue_buy)
                            }
                        }
                    }
                }.apply {
                    start()
                    countdownTimer = this
                }
            }
        }
        PayReporter.reportRenewDialogShow(UserManager.isLogin())
        if (!SubInitManager.isForceLoginPay() && !UserManager.isLogin()) {
            PayHelper.eventLogger?.invoke("dev_renew_dialog_show_behavior", LinkedHashMap(), 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = productEntity ?: return
        val sku = current.sku!!
        // A trial applies only when skuType is 2, onTrial is 1 and the first price is below the
        // renewal price; otherwise the normal texts and period lengths are used.
        val hasTrial = sku.skuType == 2 && sku.isOnTrial && sku.showPrice < sku.subscribePrice
        // Prices are stored in hundredths: a showPrice of 990 becomes 9.9 and 1200 becomes 12,
        // printed without exponent notation.
        val shortPrice = BigDecimal.valueOf(sku.showPrice.toLong()).divide(BigDecimal(100)).toPlainString()
        val longPrice = BigDecimal.valueOf(sku.subscribePrice.toLong()).divide(BigDecimal(100)).toPlainString()
        val period = current.renewalPeriod
        val trialDays = sku.trialDays
        val now = Calendar.getInstance()
        val limit = now.clone() as Calendar
        // With a trial the trial day count is used. Otherwise the period text is matched against
        // unit characters in the order shown, so a text holding two units takes the first match.
        // With no match, customBusinessType picks the length, and the default is 30 days.
        val limitDay = when {
            hasTrial -> trialDays
            period?.contains("年") == true -> 365
            period?.contains("季") == true -> 90
            period?.contains("月") == true -> 30
            period?.contains("周") == true -> 7
            else -> when (sku.customBusinessType) {
                1 -> 90
                2 -> 30
                5 -> 7
                else -> 30
            }
        }
        // For a limitDay of 30, row 4 shows today plus 30 days as the full-price charge date, and
        // row 3 shows the day before, today plus 29.
        limit.add(Calendar.DAY_OF_YEAR, limitDay)
        val effectDay = limit.clone() as Calendar
        effectDay.add(Calendar.DAY_OF_YEAR, -1)
        binding?.title?.text = getString(
            if (hasTrial) R.string.pay_str_timeline_title_trial else R.string.pay_str_timeline_title_normal
        )
        // The agreement titles are formatted into the description, then located with indexOf to
        // place clickable spans. Only the first occurrence of each is linked, and a title that is
        // not found stays plain text.
        binding?.dialogMsg?.let {
            val serviceText = getString(R.string.pay_string_app_protocol_vip_service)
            val renewalText = getString(R.string.pay_string_app_protocol_renewal)
            val fullText = getString(
                if (hasTrial) {
                    R.string.pay_str_timeline_desc_trial
                } else {
                    R.string.pay_str_timeline_desc_normal
                },
                PayHelper.appName,
                serviceText,
                renewalText
            )
            val styled = SpannableString(fullText)
            val linkColor = ContextCompat.getColor(it.context, R.color.color_FF7A00)
            val serviceStart = fullText.indexOf(serviceText)
            if (serviceStart >= 0) {
                styled.setSpan(object : LinkSpan(linkColor) {
                    override fun onClick(widget: View) {
                        PayHelper.onVipServiceProtocolClick?.invoke()
                    }
                }, serviceStart, serviceStart + serviceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val renewalStart = fullText.indexOf(renewalText)
            if (renewalStart >= 0) {
                styled.setSpan(object : LinkSpan(linkColor) {
                    override fun onClick(widget: View) {
                        PayHelper.onRenewalProtocolClick?.invoke()
                    }
                }, renewalStart, renewalStart + renewalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
            it.text = styled
            // LinkMovementMethod routes taps on the text to the LinkSpan click handlers; without
            // it the spans would not receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        binding?.tvRow1Date?.text = DateUtils.format(now.timeInMillis, "yyyy.MM.dd")
        binding?.tvRow1Text?.text = if (hasTrial) {
            getString(R.string.pay_str_timeline_row1_trial, shortPrice, trialDays.toString())
        } else {
            getString(R.string.pay_str_timeline_row1_normal, shortPrice, period)
        }
        binding?.tvRow3Date?.text = DateUtils.format(effectDay.timeInMillis, "yyyy.MM.dd")
        binding?.tvRow3Text?.text = getString(
            if (hasTrial) R.string.pay_str_timeline_row3_trial else R.string.pay_str_timeline_row3_normal
        )
        binding?.tvRow4Date?.text = DateUtils.format(limit.timeInMillis, "yyyy.MM.dd")
        binding?.tvRow4Text?.text = getString(R.string.pay_str_timeline_row4, longPrice, period)
        // Called here as well as in onStart so the payment row is filled as soon as the view
        // exists.
        updatePayWayView()
        binding?.subConfirm?.setOnClickListener {
            val localBinding = binding ?: return@setOnClickListener
            // Ignores clicks while the countdown still holds the button disabled.
            if (!localBinding.subConfirm.isEnabled) return@setOnClickListener
            confirmed = true
            PayHelper.reportClickBehavior("subpay_renew_rights_confirm_click")
            if (!SubInitManager.isForceLoginPay() && !UserManager.isLogin()) {
                PayHelper.eventLogger?.invoke("subpay_renew_dialog_click", LinkedHashMap(), 3)
            }
            // The listener runs before the dismissal, so confirmed is already true when onDismiss
            // reports it.
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds the label as the continue text plus the remaining seconds in brackets, so 3 gives the
     * text followed by (3s).
     */
    private fun updateConfirmCountdown(seconds: Int) {
        binding?.let { localBinding ->
            localBinding.subConfirm.text = "${getString(R.string.pay_str_timeline_continue_buy)} (${seconds}s)"
        }
    }

    private fun updatePayWayView() {
        val payWay = payWayProvider?.invoke()
        // Only 0 shows WeChat; any other value, or none, shows Alipay
        when {
            payWay != 0 -> {
                binding?.ivPayWay?.setImageResource(R.drawable.ic_pay_way_ali)
                binding?.tvPayWay?.text = getString(R.string.v_p_t_a)
            }
            else -> {
                binding?.ivPayWay?.setImageResource(R.drawable.ic_pay_way_wx)
                binding?.tvPayWay?.text = getString(R.string.pay_str_timeline_wechat)
            }
        }
    }
}
