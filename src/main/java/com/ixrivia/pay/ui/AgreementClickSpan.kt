/*
 * Styles agreement link text and, when tapped, runs PayHelper's optional extra callback.
 */
package com.ixrivia.pay.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R

class AgreementClickSpan(private val activity: SubscriptionActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When extraCallback is null the safe call skips it, so the tap does nothing.
        PayHelper.extraCallback?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        /* 不调用 super，文字不加下划线；改变颜色并去掉阴影 */
        ds.color = activity.resources.getColor(R.color.color_ua)
        ds.clearShadowLayer()
    }
}
