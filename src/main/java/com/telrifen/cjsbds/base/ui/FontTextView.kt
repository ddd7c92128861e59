/*
 * A text view that reads attribute 0 of the FontTextView styleable as an index into a two-entry
 * font name list. It then re-applies Typeface.DEFAULT while keeping the current bold or italic
 * style. An attribute value outside 0..1 throws an index error.
 */
package com.telrifen.cjsbds.base.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrifen.app.R

class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        val fontName = arrayOf("rubik_medium", "rubik_regular")
        val typedValue = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        val resId = typedValue.getInt(
            0,
            0
        )

        val typeFaceString = fontName[resId]
        typedValue.recycle()
        // The existing style is captured so that swapping the typeface does not drop bold or
        // italic.
        val oldStyle: Int = typeface.style
        super.setTypeface(getUseTypeface(), oldStyle)

    }

    private fun getUseTypeface(): Typeface {
        return Typeface.DEFAULT
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
    }
}
