/*
 * Shows a renewal notice for a product. The layout is set once at construction. onStart builds the
 * notice text from the renewal price, the period and the two bracketed protocol titles, and makes
 * each title a span. The companion's confirmClick runs onConfirm and then dismisses; cancelClick
 * only dismisses.
 */
package com.base.subscribe.helper

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.sub.RenewalProtocolSpan
import com.base.sub.ServiceProtocolSpan

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

import java.math.BigDecimal
import java.math.RoundingMode

class SubRenewalNoticeDialog(context: Context, private val product: ProductEntity) :
    Dialog(context, R.style.SubDialogStyle) {

    companion object {
        @JvmStatic
        fun confirmClick(dialog: SubRenewalNoticeDialog, v: View?) {
            // With onConfirm left null, confirm just closes the dialog.
            dialog.onConfirm?.invoke()
            dialog.dismiss()
        }

        @JvmStatic
        fun cancelClick(dialog: SubRenewalNoticeDialog, v: View?) {
            dialog.dismiss()
        }
    }

    var vipServiceProtocol = ""
    var vipRenewalProtocol = ""

    var onConfirm: (() -> Unit)? = null

    /**
     * The layout is set here, so the findViewById calls in onStart find their views.
     */
    init {
        setContentView(R.layout.sub_dialog_renewal_notice)
    }

    /**
     * The text and listeners are rebuilt each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        val noticeTv = findViewById<TextView>(R.id.sub_renewal_notice)
        val confirmTv = findViewById<View>(R.id.sub_confirm)
        val cancelTv = findViewById<View>(R.id.sub_cancel)
        // Cents to two decimals, truncated: 2500 becomes 25.00.
        val discountPrice = BigDecimal(product.sku.subscribePrice).divide(
            BigDecimal(100),
            2,
            RoundingMode.DOWN
        )
        val period = if (product.sku.dayCount == -1 || product.sku.dayCount == 0) "" else product.renewalPeriod
        // Each title serves both as a format argument and as the search key for its span.
        val serviceTitle = "《${context.getString(R.string.string_protocol_vip_service)}》"
        val renewalTitle = "《${context.getString(R.string.string_protocol_renewal)}》"
        val vipNotice = context.getString(R.string.str_member_notice_bottom, discountPrice, period,
            serviceTitle, renewalTitle)
        val spannableString = SpannableString(vipNotice)
        // The string resource must put both titles into the text, because the span offsets come
        // from indexOf on the formatted result.
        val start = vipNotice.indexOf(renewalTitle)
        val serviceStart = vipNotice.indexOf(serviceTitle)
        spannableString.setSpan(
            RenewalProtocolSpan(this),
            start,
            start + renewalTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ServiceProtocolSpan(this),
            serviceStart,
            serviceStart + serviceTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the tint shown when a span is pressed.
        noticeTv?.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        noticeTv?.text = spannableString
        // LinkMovementMethod passes taps inside the text to its clickable spans.
        noticeTv?.movementMethod = LinkMovementMethod.getInstance()
        // Code 0 is the confirm button and code 1 is cancel.
        confirmTv?.setOnClickListener(DialogButtonListener(this, 0))
        cancelTv?.setOnClickListener(DialogButtonListener(this, 1))
    }
}
