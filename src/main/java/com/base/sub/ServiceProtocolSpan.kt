package com.base.sub

import android.view.View
import android.text.style.ClickableSpan
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.ixrozo.pay.PayHelper

/** The VIP-service-protocol title in the renewal notice: opens the protocol (the app's handler). */
class ServiceProtocolSpan(private val dialog: SubRenewalNoticeDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        PayHelper.onVipServiceProtocolClick?.invoke()
    }
}
