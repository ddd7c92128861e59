package com.ixrozo.pay.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A tappable protocol link drawn in color, without underline. */
abstract class LinkSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
