/*
 * Shows a full-screen bottom sheet after a payment fails. It fills the sheet with the retained
 * product's name, original price, discount and amount due, the resolved payment channel, protocol
 * links and a repeating 30-minute countdown. Product, cancel code and retry callback are read from
 * CancelPayRetainHolder. The countdown deadline lives in SubDiscountCountDownManager's
 * preferences, so one dialog instance can resume where an earlier one stopped. onViewCreated
 * builds all text and then starts the timer, and onDestroyView saves the remaining time before
 * tearing the timer and binding down.
 */
package com.ixrozo.pay.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.CountDownTimeUtils
import com.base.subscribe.utils.MyCountDownTimer
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.DialogPayFailedBinding
import com.ixrozo.pay.manager.CancelPayRetainHolder
import com.ixrozo.pay.manager.RetainDialogState
import com.ixrozo.pay.manager.SubDiscountCountDownManager
import com.talmevan.kitcommon.utils.setOnClick
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * 支付失败引导弹窗——底部 Sheet 结构
 * 对应 layout: dialog_pay_failed.xml
 */
class PayFailedDialog : DialogFragment() {

    private var _binding: DialogPayFailedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private var countDownTimer: MyCountDownTimer? = null
    /**
     * Latest time reported by the timer; onDestroyView saves it as the resume point when it is
     * positive.
     */
    private var remainingMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogStyle)
    }

    /**
     * Transparent, undimmed, bottom-anchored full-size window; back cancels the dialog, but a
     * touch outside does not.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.show_bottom_in_out
            }
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPayFailedBinding.inflate(inflater, container, false)
        setCancelable(true)
        return binding.root
    }

    /**
     * The deadline is saved and the timer cancelled before _binding is cleared, so a late tick
     * cannot read the null binding.
     */
    override fun onDestroyView() {
        if (remainingMillis > 0) {
            SubDiscountCountDownManager.saveDeadline(remainingMillis)
        }
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reapplies the full-size transparent layout when shown and lets content draw behind
     * transparent status and navigation bars.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the display in RetainDialogState as soon as the view exists, before any content
        // is filled in.
        RetainDialogState.markShown()

        // With no product, the name and price views keep whatever the layout provides.
        val product = CancelPayRetainHolder.product
        if (product != null) {
            val sku = product.sku
            binding.payFailedProductName.text = sku.name ?: ""
            val originRef = sku.price
            val payNow = sku.showPrice
            // Prices are in cents; price 9900 and showPrice 6900 give 3000, and a negative
            // difference is clamped to 0.
            val discountRef = (originRef - payNow).coerceAtLeast(0L)

            // 9900 becomes 99.00, is stripped to 99 and printed as "99.0"; 9950 prints "99.5";
            // zero is replaced by a scale-0 zero and prints "0.0".
            binding.payFailedOriginPrice.text = "¥" + BigDecimal.valueOf(originRef)
                .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
                .toPlainString()
                .let { if (!it.contains('.')) "$it.0" else it }
            // Scale 0 rounds HALF_UP to whole yuan, so 3050 cents shows as 31.
            binding.payFailedTagDiscount.text = getString(R.string.pay_str_pay_failed_tag_discount, formatYuan(0, discountRef))
            val discountText = getString(R.string.pay_str_pay_failed_discount_total)
            // The label is drawn black, and the span from the label's end covers " ¥30.00" in the
            // discount color.
            binding.payFailedDiscountTotal.text = SpannableStringBuilder(discountText + " ¥" + formatYuan(2, discountRef)).apply {
                setSpan(ForegroundColorSpan(Color.BLACK), 0, discountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(discountPriceColor), discountText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Two decimals here, so 6900 shows as "69.00".
            binding.payFailedSubtotal.text = getString(R.string.pay_str_pay_failed_subtotal_label) + " " + formatYuan(2, payNow)
        }

        // 支付方式：0 微信，5 华为支付，其余为支付宝
        val resolvedPayWay = CancelPayRetainHolder.cancelCode?.toInt() ?: run {
            if (product == null) {
                1
            } else {
                val channels = product.supportPayChannel() ?: emptySet()
                if (channels.contains(5) && (channels.size == 1 || product.isDefaultSelectedHuaWeiPay())) {
                    5
                } else if (channels.contains(0) && (channels.size == 1 || product.isDefaultSelectedWxPay())) {
                    0
                } else {
                    1
                }
            }
        }
        // Every value other than 0 and 5, including 1, takes the Alipay branch.
        when (resolvedPayWay) {
            0 -> {
                binding.payFailedPayWayIcon.setImageResource(R.drawable.ic_pay_way_wx)
                binding.payFailedPayWayText.setText(R.string.pay_str_limit_discount_wechat)
            }
            5 -> {
                binding.payFailedPayWayIcon.setImageResource(R.drawable.icon_hua_wei_pay)
                binding.payFailedPayWayText.setText(R.string.sub_huawei_pay)
            }
            else -> {
                binding.payFailedPayWayIcon.setImageResource(R.drawable.ic_pay_way_ali)
                binding.payFailedPayWayText.setText(R.string.pay_str_limit_discount_alipay)
            }
        }

        val serviceLabel = getString(R.string.pay_str_app_protocol_vip_service)
        // Subscription products mention both the service and subscription agreements; one-off
        // products mention only the service agreement.
        val protocolText = if (product?.isSubProduct() == true) {
            val subLabel = getString(R.string.s_a_r_p)
            getString(R.string.pay_str_pay_failed_protocol_sub, serviceLabel, subLabel)
        } else {
            getString(R.string.pay_str_pay_failed_protocol_once, serviceLabel)
        }
        // The whole text is grey first; the link spans laid on top then recolor their ranges.
        val protocolBuilder = SpannableStringBuilder(protocolText).apply {
            setSpan(
                ForegroundColorSpan(protocolTextColor),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Only the first occurrence of linkText is linked, and if it is absent no span is
            // added.
            fun makeClickableLink(
                linkText: String,
                onClick: () -> Unit
            ) {
                val start = protocolText.indexOf(linkText)
                if (start >= 0) {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) = onClick.invoke()
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = linkColor
                                ds.isUnderlineText = false
                                ds.clearShadowLayer()
                            }
                        },
                        start,
                        start + linkText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            makeClickableLink(serviceLabel) {
                PayHelper.onVipServiceProtocolClick?.invoke()
            }
            // Looks up the same string used when building protocolText, so indexOf can find it.
            if (product?.isSubProduct() == true) {
                val subLabel = getString(R.string.s_a_r_p)
                makeClickableLink(subLabel) {
                    PayHelper.onRenewalProtocolClick?.invoke()
                }
            }
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight stops the tapped range from flashing.
        binding.payFailedProtocol.highlightColor = Color.TRANSPARENT
        binding.payFailedProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.payFailedProtocol.text = protocolBuilder

        // Clears any existing timer so a repeated onViewCreated does not leave two timers updating
        // the same views.
        countDownTimer?.cancel()
        countDownTimer = null
        startCountdown()
        // The skip flag is set and the dialog dismissed before the stored cancel callback runs.
        binding.payFailedRetry.setOnClick {
            RetainDialogState.setSkipNextPrompt(true)
            dismissAllowingStateLoss()
            val cb = CancelPayRetainHolder.onCancel
            cb?.invoke()
        }
        // Closing only dismisses; onDestroyView still saves the remaining time.
        binding.payFailedClose.setOnClick {
            dismissAllowingStateLoss()
        }
    }

    private fun startCountdown() {
        // 上次倒计时停在 0 时清除旧的截止时间，本次从新的一段（30 分钟）重新开始
        val prefs = SubDiscountCountDownManager.prefsLazy.value
        // When the flag is set, the saved deadline is removed and the flag reset, so the
        // calculation below falls back to a full 30-minute segment.
        val stoppedAtZero = prefs.getBoolean("stopped_at_zero", false)
        if (stoppedAtZero) {
            prefs.edit {
                remove("segment_deadline")
                putBoolean("stopped_at_zero", false)
            }
        }

        val savedDeadline = SubDiscountCountDownManager.prefsLazy.value
            .getLong("segment_deadline", 0L)
        val now = System.currentTimeMillis()

        // 每段 30 分钟；截止时间已过时按段循环计算剩余时间
        val timeLeft = if (savedDeadline > 0) {
            val remaining = savedDeadline - now
            if (remaining > 0) {
                remaining
            } else {
                val elapsedInfo = now - savedDeadline
                val leftoverInSegment = elapsedInfo % 1800000L
                if (leftoverInSegment == 0L) {
                    1800000L
                } else {
                    1800000L - leftoverInSegment
                }
            }
        } else {
            1800000L
        }

        // Set before the first callback so that destroying the view immediately still saves a
        // value.
        remainingMillis = timeLeft
        countDownTimer = MyCountDownTimer(timeLeft, 10L).also { timer ->
            timer.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                override fun onStart(time: Long) {
                    remainingMillis = time
                    showCountDownText(this@PayFailedDialog, CountDownTimeUtils.getCountDownTimeStr(time))
                }

                override fun onTick(time: Long) {
                    remainingMillis = time
                    showCountDownText(this@PayFailedDialog, CountDownTimeUtils.getCountDownTimeStr(time))
                }

                // The stored deadline is cleared and the countdown restarted, so it repeats for as
                // long as the dialog stays up.
                override fun onFinish() {
                    SubDiscountCountDownManager.clearDeadline()
                    countDownTimer?.cancel()
                    countDownTimer = null
                    startCountdown()
                }
            })
        }
    }

    companion object {

        /** The dialog after a failed payment of product on payChannel; its retry runs retry. */
        fun newInstance(product: ProductEntity, payChannel: Int, retry: () -> Unit): PayFailedDialog {
            CancelPayRetainHolder.product = product
            CancelPayRetainHolder.cancelCode = payChannel
            CancelPayRetainHolder.onCancel = retry
            return PayFailedDialog()
        }

        private val protocolTextColor = Color.parseColor("#CACACA")

        private val linkColor = Color.parseColor("#000000")

        private val discountPriceColor = Color.parseColor("#F34530")

        /**
         * Converts cents to yuan at the given scale with HALF_UP rounding; a negative scale is
         * treated as 0. For example, 1999 gives "19.99" at scale 2 and "20" at scale 0.
         */
        private fun formatYuan(scale: Int, cents: Long): String {
            return BigDecimal.valueOf(cents)
                .divide(BigDecimal(100), scale.coerceAtLeast(0), RoundingMode.HALF_UP)
                .toPlainString()
        }

        /**
         * Splits the timer string on colons. Fewer than three parts leaves the views unchanged,
         * and a missing fourth part shows "00", so "00:29:59" fills 00, 29, 59 and 00.
         */
        private fun showCountDownText(dialog: PayFailedDialog, countDownText: String) {
            val timeStr = countDownText.split(":")
            if (timeStr.size >= 3) {
                dialog.binding.apply {
                    payFailedCountDownH.text = timeStr[0]
                    payFailedCountDownM.text = timeStr[1]
                    payFailedCountDownS.text = timeStr[2]
                    payFailedCountDownMs.text = if (timeStr.size > 3) timeStr[3] else "00"
                }
            }
        }
    }
}
