/*
 * A tap on this text span runs PayHelper's extra callback when one is set, and the span is drawn
 * in a fixed color with no shadow.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R

class AgreementSpan(private val dialog: RenewalDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        PayHelper.extraCallback?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = dialog.context.resources.getColor(R.color.color_ua)
        ds.clearShadowLayer()
    }
}
