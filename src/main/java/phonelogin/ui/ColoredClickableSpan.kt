package phonelogin.ui

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A tappable agreement name drawn in color, without underline. */
abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
